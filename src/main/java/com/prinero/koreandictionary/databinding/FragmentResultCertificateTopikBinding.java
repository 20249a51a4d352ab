/*
 * Holds typed references to 78 descendant views of one inflated screen layout, so callers can
 * reach them without searching by ID again. Every instance comes from bind. bind is called
 * directly on an existing view tree, or through either inflate overload, which first inflates
 * R.layout.fragment_result_certificate_topik. bind looks up each required ID under the given root
 * in a fixed order. It stops at the first lookup that returns null and throws with that ID's
 * resource name. Only when all lookups succeed does it call the private constructor, which stores
 * each view in a final field; getRoot then hands back the RelativeLayout root.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.prinero.koreandictionary.R;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root through getRoot. The
 * constructor is private, so bind is the only way to create an instance, and each instance has
 * passed every lookup there.
 */
public final class FragmentResultCertificateTopikBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that type before calling the
   * constructor. It stays private and is reached only through getRoot, while the child views below
   * are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btnAnswer and relativeBtnAnswer are bound from two separate IDs, btn_answer and
   * relative_btn_answer, and are distinct objects. Code that sets a listener or text-free state on
   * one must set it on the other separately if both should change.
   */
  @NonNull
  public final CardView btnAnswer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView icBack;

  /**
   * Field names match layout IDs with snake_case turned into camelCase: ic_back becomes icBack and
   * layout_contrain becomes layoutContrain. IDs already written in camelCase, such as imageView,
   * ivArrowDown and constraintLayout, keep their form unchanged.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivArrowDown;

  /**
   * The LinearLayout rows from layoutBirth through layoutValid are looked up in bind in the same
   * order as the fields are declared here. That order decides which ID the error names when more
   * than one is missing from the layout.
   */
  @NonNull
  public final LinearLayout layoutBirth;

  @NonNull
  public final ConstraintLayout layoutContrain;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LinearLayout layoutEvaluate;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutHeld;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPassed;

  @NonNull
  public final LinearLayout layoutResult;

  /**
   * layoutResultLevel and layoutResultLevelGone are separate RelativeLayouts with separate IDs,
   * and both must be present for bind to succeed, whatever visibility the layout gives them. The
   * same holds for layoutResultTotalScore and layoutResultTotalScoreGone.
   */
  @NonNull
  public final RelativeLayout layoutResultLevel;

  @NonNull
  public final RelativeLayout layoutResultLevelGone;

  @NonNull
  public final RelativeLayout layoutResultTotalScore;

  @NonNull
  public final RelativeLayout layoutResultTotalScoreGone;

  @NonNull
  public final LinearLayout layoutScore;

  /**
   * The listen, read and write rows each have a RelativeLayout container here and a TextView
   * further down, for example layoutScoreRead with txtScoreRead or layoutSectionWrite with
   * txtSectionWrite. A layout that keeps the container but drops only the TextView still fails
   * bind.
   */
  @NonNull
  public final RelativeLayout layoutScoreListen;

  @NonNull
  public final RelativeLayout layoutScoreRead;

  @NonNull
  public final RelativeLayout layoutScoreWrite;

  @NonNull
  public final LinearLayout layoutSection;

  @NonNull
  public final RelativeLayout layoutSectionListen;

  @NonNull
  public final RelativeLayout layoutSectionRead;

  @NonNull
  public final RelativeLayout layoutSectionWrite;

  /**
   * The four layoutTitle containers are RelativeLayouts looked up by their own IDs. They are
   * independent of the txtTitle TextViews with similar names, so hiding a container does not
   * change the stored TextView references.
   */
  @NonNull
  public final RelativeLayout layoutTitleLevel;

  @NonNull
  public final RelativeLayout layoutTitleScore;

  @NonNull
  public final RelativeLayout layoutTitleSection;

  @NonNull
  public final RelativeLayout layoutTitleTotalScore;

  @NonNull
  public final LinearLayout layoutTotalScore;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final LinearLayout layoutValid;

  @NonNull
  public final LinearLayout lineShare;

  /**
   * Found under the root by nested_scroll_view like any other child. It is not the root itself;
   * getRoot returns the enclosing RelativeLayout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Like every field, this ProgressBar must exist in the layout. Nothing here changes its
   * visibility or progress, so its starting state is whatever the layout declares until a caller
   * changes it.
   */
  @NonNull
  public final ProgressBar pbUpdateData;

  @NonNull
  public final RelativeLayout relativeBtnAnswer;

  /**
   * Typed as the AndroidX AppCompat Toolbar, not android.widget.Toolbar. The view with ID tool_bar
   * must therefore be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * From here to the end of the field list every field is a TextView, 38 in all. The view behind
   * each of these IDs may be any TextView subclass, such as a Button or EditText, without breaking
   * the assignment in bind.
   */
  @NonNull
  public final TextView tvPassed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtBirth;

  /**
   * txtCountryEn and txtCountryKo, like txtGenderEn and txtGenderKo, are two independent views
   * with their own IDs. Setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView txtCountryEn;

  @NonNull
  public final TextView txtCountryKo;

  @NonNull
  public final TextView txtEvaluate;

  @NonNull
  public final TextView txtGenderEn;

  @NonNull
  public final TextView txtGenderKo;

  @NonNull
  public final TextView txtHeld;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtResultLevel;

  @NonNull
  public final TextView txtResultTotalScore;

  @NonNull
  public final TextView txtScoreListen;

  @NonNull
  public final TextView txtScoreRead;

  @NonNull
  public final TextView txtScoreWrite;

  @NonNull
  public final TextView txtSectionListen;

  @NonNull
  public final TextView txtSectionRead;

  @NonNull
  public final TextView txtSectionWrite;

  @NonNull
  public final TextView txtTitleBirth;

  @NonNull
  public final TextView txtTitleCountry;

  @NonNull
  public final TextView txtTitleEn;

  @NonNull
  public final TextView txtTitleGender;

  @NonNull
  public final TextView txtTitleHeld;

  @NonNull
  public final TextView txtTitleInfomation;

  @NonNull
  public final TextView txtTitleKorean;

  @NonNull
  public final TextView txtTitleLevel;

  @NonNull
  public final TextView txtTitleName;

  @NonNull
  public final TextView txtTitleResult;

  @NonNull
  public final TextView txtTitleScore;

  @NonNull
  public final TextView txtTitleSection;

  @NonNull
  public final TextView txtTitleTotalScore;

  @NonNull
  public final TextView txtTitleType;

  @NonNull
  public final TextView txtTitleValid;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final TextView txtValid;

  @NonNull
  public final TextView txtXxxyy;

  /**
   * yyyValid and yyyheld keep the camelCase IDs R.id.yyyValid and R.id.yyyheld exactly as written,
   * while txt_xxxyy becomes txtXxxyy. All three are required like every other ID.
   */
  @NonNull
  public final TextView yyyValid;

  @NonNull
  public final TextView yyyheld;

  /**
   * Takes the root plus 78 child views and only stores them. It does no checking of its own,
   * because bind calls it only after every lookup returned non-null. The parameter order must
   * match the argument list in bind exactly: many neighbouring parameters share a type, so a swap
   * would still compile but store the wrong view in a field.
   */
  private FragmentResultCertificateTopikBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView btnAnswer,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icBack,
      @NonNull ImageView imageView, @NonNull ImageView ivArrowDown,
      @NonNull LinearLayout layoutBirth, @NonNull ConstraintLayout layoutContrain,
      @NonNull LinearLayout layoutCountry, @NonNull LinearLayout layoutEvaluate,
      @NonNull LinearLayout layoutGender, @NonNull LinearLayout layoutHeld,
      @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutPassed, @NonNull LinearLayout layoutResult,
      @NonNull RelativeLayout layoutResultLevel,
      @NonNull RelativeLayout layoutResultLevelGone,
      @NonNull RelativeLayout layoutResultTotalScore,
      @NonNull RelativeLayout layoutResultTotalScoreGone, @NonNull LinearLayout layoutScore,
      @NonNull RelativeLayout layoutScoreListen, @NonNull RelativeLayout layoutScoreRead,
      @NonNull RelativeLayout layoutScoreWrite, @NonNull LinearLayout layoutSection,
      @NonNull RelativeLayout layoutSectionListen, @NonNull RelativeLayout layoutSectionRead,
      @NonNull RelativeLayout layoutSectionWrite, @NonNull RelativeLayout layoutTitleLevel,
      @NonNull RelativeLayout layoutTitleScore, @NonNull RelativeLayout layoutTitleSection,
      @NonNull RelativeLayout layoutTitleTotalScore, @NonNull LinearLayout layoutTotalScore,
      @NonNull LinearLayout layoutType, @NonNull LinearLayout layoutValid,
      @NonNull LinearLayout lineShare, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar pbUpdateData, @NonNull RelativeLayout relativeBtnAnswer,
      @NonNull Toolbar toolBar, @NonNull TextView tvPassed, @NonNull TextView tvTitle,
      @NonNull TextView txtBirth, @NonNull TextView txtCountryEn, @NonNull TextView txtCountryKo,
      @NonNull TextView txtEvaluate, @NonNull TextView txtGenderEn, @NonNull TextView txtGenderKo,
      @NonNull TextView txtHeld, @NonNull TextView txtName, @NonNull TextView txtResultLevel,
      @NonNull TextView txtResultTotalScore, @NonNull TextView txtScoreListen,
      @NonNull TextView txtScoreRead, @NonNull TextView txtScoreWrite,
      @NonNull TextView txtSectionListen, @NonNull TextView txtSectionRead,
      @NonNull TextView txtSectionWrite, @NonNull TextView txtTitleBirth,
      @NonNull TextView txtTitleCountry, @NonNull TextView txtTitleEn,
      @NonNull TextView txtTitleGender, @NonNull TextView txtTitleHeld,
      @NonNull TextView txtTitleInfomation, @NonNull TextView txtTitleKorean,
      @NonNull TextView txtTitleLevel, @NonNull TextView txtTitleName,
      @NonNull TextView txtTitleResult, @NonNull TextView txtTitleScore,
      @NonNull TextView txtTitleSection, @NonNull TextView txtTitleTotalScore,
      @NonNull TextView txtTitleType, @NonNull TextView txtTitleValid, @NonNull TextView txtType,
      @NonNull TextView txtValid, @NonNull TextView txtXxxyy, @NonNull TextView yyyValid,
      @NonNull TextView yyyheld) {
    // The order of these assignments has no effect. Because every field is final, each must be
    // assigned exactly once here, or the class does not compile.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAnswer = btnAnswer;
    this.constraintLayout = constraintLayout;
    this.icBack = icBack;
    this.imageView = imageView;
    this.ivArrowDown = ivArrowDown;
    this.layoutBirth = layoutBirth;
    this.layoutContrain = layoutContrain;
    this.layoutCountry = layoutCountry;
    this.layoutEvaluate = layoutEvaluate;
    this.layoutGender = layoutGender;
    this.layoutHeld = layoutHeld;
    this.layoutLevel = layoutLevel;
    this.layoutName = layoutName;
    this.layoutPassed = layoutPassed;
    this.layoutResult = layoutResult;
    this.layoutResultLevel = layoutResultLevel;
    this.layoutResultLevelGone = layoutResultLevelGone;
    this.layoutResultTotalScore = layoutResultTotalScore;
    this.layoutResultTotalScoreGone = layoutResultTotalScoreGone;
    this.layoutScore = layoutScore;
    this.layoutScoreListen = layoutScoreListen;
    this.layoutScoreRead = layoutScoreRead;
    this.layoutScoreWrite = layoutScoreWrite;
    this.layoutSection = layoutSection;
    this.layoutSectionListen = layoutSectionListen;
    this.layoutSectionRead = layoutSectionRead;
    this.layoutSectionWrite = layoutSectionWrite;
    this.layoutTitleLevel = layoutTitleLevel;
    this.layoutTitleScore = layoutTitleScore;
    this.layoutTitleSection = layoutTitleSection;
    this.layoutTitleTotalScore = layoutTitleTotalScore;
    this.layoutTotalScore = layoutTotalScore;
    this.layoutType = layoutType;
    this.layoutValid = layoutValid;
    this.lineShare = lineShare;
    this.nestedScrollView = nestedScrollView;
    this.pbUpdateData = pbUpdateData;
    this.relativeBtnAnswer = relativeBtnAnswer;
    this.toolBar = toolBar;
    this.tvPassed = tvPassed;
    this.tvTitle = tvTitle;
    this.txtBirth = txtBirth;
    this.txtCountryEn = txtCountryEn;
    this.txtCountryKo = txtCountryKo;
    this.txtEvaluate = txtEvaluate;
    this.txtGenderEn = txtGenderEn;
    this.txtGenderKo = txtGenderKo;
    this.txtHeld = txtHeld;
    this.txtName = txtName;
    this.txtResultLevel = txtResultLevel;
    this.txtResultTotalScore = txtResultTotalScore;
    this.txtScoreListen = txtScoreListen;
    this.txtScoreRead = txtScoreRead;
    this.txtScoreWrite = txtScoreWrite;
    this.txtSectionListen = txtSectionListen;
    this.txtSectionRead = txtSectionRead;
    this.txtSectionWrite = txtSectionWrite;
    this.txtTitleBirth = txtTitleBirth;
    this.txtTitleCountry = txtTitleCountry;
    this.txtTitleEn = txtTitleEn;
    this.txtTitleGender = txtTitleGender;
    this.txtTitleHeld = txtTitleHeld;
    this.txtTitleInfomation = txtTitleInfomation;
    this.txtTitleKorean = txtTitleKorean;
    this.txtTitleLevel = txtTitleLevel;
    this.txtTitleName = txtTitleName;
    this.txtTitleResult = txtTitleResult;
    this.txtTitleScore = txtTitleScore;
    this.txtTitleSection = txtTitleSection;
    this.txtTitleTotalScore = txtTitleTotalScore;
    this.txtTitleType = txtTitleType;
    this.txtTitleValid = txtTitleValid;
    this.txtType = txtType;
    this.txtValid = txtValid;
    this.txtXxxyy = txtXxxyy;
    this.yyyValid = yyyValid;
    this.yyyheld = yyyheld;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the exact view that was passed to bind. For a binding made through inflate, that is
    // the freshly inflated layout root; for one made through bind directly, it is the caller's own
    // view.
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no LayoutParams from a container and is not
   * attached, and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static FragmentResultCertificateTopikBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. The three-argument overload therefore
    // never reaches addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is then
   * called on it. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentResultCertificateTopikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. With false,
    // LayoutInflater returns the inflated layout root rather than the parent, which is the view
    // bind needs. A non-null parent still supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_result_certificate_topik, parent, false);
    if (attachToParent) {
      // Attaching here after inflation gives the same tree as inflating with attachToRoot true.
      // Meanwhile root still refers to the new layout and not to parent.
      parent.addView(root);
    }
    // If a required view is missing from the inflated layout, bind throws here. When
    // attachToParent was true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout containing all 78 IDs, whether it came
   * from inflate or was built elsewhere. Otherwise it throws NullPointerException for a missing
   * ID, or ClassCastException for a view of the wrong type.
   */
  @NonNull
  public static FragmentResultCertificateTopikBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // with break missingId. The block ends in a return, so the code after it runs only when a view
    // is missing.
    missingId: {
      // id is set before each lookup and left unchanged when the lookup fails. At the break it
      // therefore still holds the ID that was not found; for example, if app_bar is absent, id is
      // R.id.app_bar and the message names app_bar.
      id = R.id.app_bar;
      // findChildViewById is generic, so its result is cast to the declared type at the
      // assignment. A view with this ID but an unrelated type throws ClassCastException here,
      // before the null check is reached.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      CardView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.layout_birth;
      LinearLayout layoutBirth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirth == null) {
        break missingId;
      }

      id = R.id.layout_contrain;
      ConstraintLayout layoutContrain = ViewBindings.findChildViewById(rootView, id);
      if (layoutContrain == null) {
        break missingId;
      }

      id = R.id.layout_country;
      LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_evaluate;
      LinearLayout layoutEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvaluate == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_held;
      LinearLayout layoutHeld = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeld == null) {
        break missingId;
      }

      id = R.id.layout_level;
      LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // A layout missing both layout_passed and tool_bar fails here first, because layout_passed
      // is looked up earlier. The exception message then never mentions tool_bar.
      id = R.id.layout_passed;
      LinearLayout layoutPassed = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassed == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_result_level;
      RelativeLayout layoutResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultLevel == null) {
        break missingId;
      }

      id = R.id.layout_result_level_gone;
      RelativeLayout layoutResultLevelGone = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultLevelGone == null) {
        break missingId;
      }

      id = R.id.layout_result_total_score;
      RelativeLayout layoutResultTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultTotalScore == null) {
        break missingId;
      }

      id = R.id.layout_result_total_score_gone;
      RelativeLayout layoutResultTotalScoreGone = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultTotalScoreGone == null) {
        break missingId;
      }

      id = R.id.layout_score;
      LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.layout_score_listen;
      RelativeLayout layoutScoreListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreListen == null) {
        break missingId;
      }

      id = R.id.layout_score_read;
      RelativeLayout layoutScoreRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreRead == null) {
        break missingId;
      }

      id = R.id.layout_score_write;
      RelativeLayout layoutScoreWrite = ViewBindings.findChildViewById(rootView, id);
      if (layoutScoreWrite == null) {
        break missingId;
      }

      id = R.id.layout_section;
      LinearLayout layoutSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutSection == null) {
        break missingId;
      }

      id = R.id.layout_section_listen;
      RelativeLayout layoutSectionListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionListen == null) {
        break missingId;
      }

      id = R.id.layout_section_read;
      RelativeLayout layoutSectionRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionRead == null) {
        break missingId;
      }

      id = R.id.layout_section_write;
      RelativeLayout layoutSectionWrite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionWrite == null) {
        break missingId;
      }

      id = R.id.layout_title_level;
      RelativeLayout layoutTitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleLevel == null) {
        break missingId;
      }

      id = R.id.layout_title_score;
      RelativeLayout layoutTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleScore == null) {
        break missingId;
      }

      id = R.id.layout_title_section;
      RelativeLayout layoutTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleSection == null) {
        break missingId;
      }

      id = R.id.layout_title_total_score;
      RelativeLayout layoutTitleTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTotalScore == null) {
        break missingId;
      }

      id = R.id.layout_total_score;
      LinearLayout layoutTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalScore == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.layout_valid;
      LinearLayout layoutValid = ViewBindings.findChildViewById(rootView, id);
      if (layoutValid == null) {
        break missingId;
      }

      id = R.id.line_share;
      LinearLayout lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pb_update_data;
      ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateData == null) {
        break missingId;
      }

      id = R.id.relative_btn_answer;
      RelativeLayout relativeBtnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (relativeBtnAnswer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvPassed;
      TextView tvPassed = ViewBindings.findChildViewById(rootView, id);
      if (tvPassed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_birth;
      TextView txtBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtBirth == null) {
        break missingId;
      }

      id = R.id.txt_country_en;
      TextView txtCountryEn = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryEn == null) {
        break missingId;
      }

      id = R.id.txt_country_ko;
      TextView txtCountryKo = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryKo == null) {
        break missingId;
      }

      id = R.id.txt_evaluate;
      TextView txtEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (txtEvaluate == null) {
        break missingId;
      }

      id = R.id.txt_gender_en;
      TextView txtGenderEn = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderEn == null) {
        break missingId;
      }

      id = R.id.txt_gender_ko;
      TextView txtGenderKo = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderKo == null) {
        break missingId;
      }

      id = R.id.txt_held;
      TextView txtHeld = ViewBindings.findChildViewById(rootView, id);
      if (txtHeld == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_result_level;
      TextView txtResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtResultLevel == null) {
        break missingId;
      }

      id = R.id.txt_result_total_score;
      TextView txtResultTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtResultTotalScore == null) {
        break missingId;
      }

      id = R.id.txt_score_listen;
      TextView txtScoreListen = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreListen == null) {
        break missingId;
      }

      id = R.id.txt_score_read;
      TextView txtScoreRead = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreRead == null) {
        break missingId;
      }

      id = R.id.txt_score_write;
      TextView txtScoreWrite = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreWrite == null) {
        break missingId;
      }

      id = R.id.txt_section_listen;
      TextView txtSectionListen = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionListen == null) {
        break missingId;
      }

      id = R.id.txt_section_read;
      TextView txtSectionRead = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionRead == null) {
        break missingId;
      }

      id = R.id.txt_section_write;
      TextView txtSectionWrite = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionWrite == null) {
        break missingId;
      }

      id = R.id.txt_title_birth;
      TextView txtTitleBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBirth == null) {
        break missingId;
      }

      id = R.id.txt_title_country;
      TextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCountry == null) {
        break missingId;
      }

      id = R.id.txt_title_en;
      TextView txtTitleEn = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEn == null) {
        break missingId;
      }

      id = R.id.txt_title_gender;
      TextView txtTitleGender = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleGender == null) {
        break missingId;
      }

      id = R.id.txt_title_held;
      TextView txtTitleHeld = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleHeld == null) {
        break missingId;
      }

      id = R.id.txt_title_infomation;
      TextView txtTitleInfomation = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleInfomation == null) {
        break missingId;
      }

      id = R.id.txt_title_korean;
      TextView txtTitleKorean = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleKorean == null) {
        break missingId;
      }

      id = R.id.txt_title_level;
      TextView txtTitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleLevel == null) {
        break missingId;
      }

      id = R.id.txt_title_name;
      TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleName == null) {
        break missingId;
      }

      id = R.id.txt_title_result;
      TextView txtTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleResult == null) {
        break missingId;
      }

      id = R.id.txt_title_score;
      TextView txtTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleScore == null) {
        break missingId;
      }

      id = R.id.txt_title_section;
      TextView txtTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSection == null) {
        break missingId;
      }

      id = R.id.txt_title_total_score;
      TextView txtTitleTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTotalScore == null) {
        break missingId;
      }

      id = R.id.txt_title_type;
      TextView txtTitleType = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleType == null) {
        break missingId;
      }

      id = R.id.txt_title_valid;
      TextView txtTitleValid = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleValid == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      id = R.id.txt_valid;
      TextView txtValid = ViewBindings.findChildViewById(rootView, id);
      if (txtValid == null) {
        break missingId;
      }

      id = R.id.txt_xxxyy;
      TextView txtXxxyy = ViewBindings.findChildViewById(rootView, id);
      if (txtXxxyy == null) {
        break missingId;
      }

      id = R.id.yyyValid;
      TextView yyyValid = ViewBindings.findChildViewById(rootView, id);
      if (yyyValid == null) {
        break missingId;
      }

      // Last of the 78 lookups. Reaching the return below means every local holds a non-null view
      // of its declared type.
      id = R.id.yyyheld;
      TextView yyyheld = ViewBindings.findChildViewById(rootView, id);
      if (yyyheld == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only now, after all the lookups. A root of another type
      // with all IDs present throws ClassCastException here, while one missing an ID throws the
      // NullPointerException below instead. Arguments are passed by position in the constructor's
      // parameter order.
      return new FragmentResultCertificateTopikBinding((RelativeLayout) rootView, appBar, btnAnswer,
          constraintLayout, icBack, imageView, ivArrowDown, layoutBirth, layoutContrain,
          layoutCountry, layoutEvaluate, layoutGender, layoutHeld, layoutLevel, layoutName,
          layoutPassed, layoutResult, layoutResultLevel, layoutResultLevelGone,
          layoutResultTotalScore, layoutResultTotalScoreGone, layoutScore, layoutScoreListen,
          layoutScoreRead, layoutScoreWrite, layoutSection, layoutSectionListen, layoutSectionRead,
          layoutSectionWrite, layoutTitleLevel, layoutTitleScore, layoutTitleSection,
          layoutTitleTotalScore, layoutTotalScore, layoutType, layoutValid, lineShare,
          nestedScrollView, pbUpdateData, relativeBtnAnswer, toolBar, tvPassed, tvTitle, txtBirth,
          txtCountryEn, txtCountryKo, txtEvaluate, txtGenderEn, txtGenderKo, txtHeld, txtName,
          txtResultLevel, txtResultTotalScore, txtScoreListen, txtScoreRead, txtScoreWrite,
          txtSectionListen, txtSectionRead, txtSectionWrite, txtTitleBirth, txtTitleCountry,
          txtTitleEn, txtTitleGender, txtTitleHeld, txtTitleInfomation, txtTitleKorean,
          txtTitleLevel, txtTitleName, txtTitleResult, txtTitleScore, txtTitleSection,
          txtTitleTotalScore, txtTitleType, txtTitleValid, txtType, txtValid, txtXxxyy, yyyValid,
          yyyheld);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:type/entry, so a missing layout_passed gives a message ending in
    // id/layout_passed rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned as null, so callers never receive a partial
    // binding. The exception also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
