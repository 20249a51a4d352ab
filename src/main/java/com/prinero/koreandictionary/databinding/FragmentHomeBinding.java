/*
 * Binds the fragment_home layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, buttons, search view, two lists, tab layout and view pager. inflate builds the view tree
 * and passes the root to bind. bind finds each required child by id in a fixed order and stops at
 * the first missing one with a NullPointerException naming it. Otherwise it packs every reference
 * into one immutable object. The root is exposed twice, through getRoot and as layoutHome, and
 * both hold the same instance.
 */
package com.prinero.koreandictionary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.prinero.koreandictionary.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnBackTask;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnKeyboard;

  /**
   * The declared type is checked when bind assigns the lookup result, so the view under
   * btnLanguage must be a ShapeableImageView or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView btnLanguage;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageView btnMicro;

  @NonNull
  public final ImageView btnPen;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgPlaceHolder;

  /**
   * Flow is a constraint helper that positions other views it references, yet it is found by id
   * and stored like any ordinary child.
   */
  @NonNull
  public final Flow layoutFlow;

  @NonNull
  public final ConstraintLayout layoutHolderCopySearch;

  /**
   * This field is never looked up by id: bind stores the root here, so it is the same object that
   * rootView holds and getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout layoutHome;

  @NonNull
  public final RecyclerView rcvHome;

  @NonNull
  public final RecyclerView rcvSearch;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtNoResultSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, after each looked-up child has
   * been checked for null and the root has been cast.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnBackTask,
      @NonNull ImageView btnCamera, @NonNull ImageView btnKeyboard,
      @NonNull ShapeableImageView btnLanguage, @NonNull ImageButton btnMenu,
      @NonNull ImageView btnMicro, @NonNull ImageView btnPen, @NonNull TextView hintTv,
      @NonNull ImageView imgLogo, @NonNull AppCompatImageView imgPlaceHolder,
      @NonNull Flow layoutFlow, @NonNull ConstraintLayout layoutHolderCopySearch,
      @NonNull CoordinatorLayout layoutHome, @NonNull RecyclerView rcvHome,
      @NonNull RecyclerView rcvSearch, @NonNull SearchView searchView,
      @NonNull TabLayout tabLayout, @NonNull TextView txtNoResultSearch,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBackTask = btnBackTask;
    this.btnCamera = btnCamera;
    this.btnKeyboard = btnKeyboard;
    this.btnLanguage = btnLanguage;
    this.btnMenu = btnMenu;
    this.btnMicro = btnMicro;
    this.btnPen = btnPen;
    this.hintTv = hintTv;
    this.imgLogo = imgLogo;
    this.imgPlaceHolder = imgPlaceHolder;
    this.layoutFlow = layoutFlow;
    this.layoutHolderCopySearch = layoutHolderCopySearch;
    this.layoutHome = layoutHome;
    this.rcvHome = rcvHome;
    this.rcvSearch = rcvSearch;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.txtNoResultSearch = txtNoResultSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater. addView attaches it only when requested, and bind then receives the bare inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first and breaks out of the labeled block on a null result. After
    // the block, id therefore names the first missing view in this lookup order, and the code
    // below turns it into the error message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBackTask;
      ImageButton btnBackTask = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTask == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ShapeableImageView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMicro;
      ImageView btnMicro = ViewBindings.findChildViewById(rootView, id);
      if (btnMicro == null) {
        break missingId;
      }

      id = R.id.btnPen;
      ImageView btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPlaceHolder;
      AppCompatImageView imgPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutFlow;
      Flow layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layoutHolderCopySearch;
      ConstraintLayout layoutHolderCopySearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolderCopySearch == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup and id is left unchanged. A root that is not
      // a CoordinatorLayout throws ClassCastException here, not the missing-view exception, even
      // though later lookups have not run.
      CoordinatorLayout layoutHome = (CoordinatorLayout) rootView;

      id = R.id.rcvHome;
      RecyclerView rcvHome = ViewBindings.findChildViewById(rootView, id);
      if (rcvHome == null) {
        break missingId;
      }

      id = R.id.rcvSearch;
      RecyclerView rcvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rcvSearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txt_no_result_search;
      TextView txtNoResultSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This point is reached only after all nineteen lookups return non-null. The constructor
      // receives rootView twice, once cast for the root field and once already cast as layoutHome.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBarLayout, btnBackTask,
          btnCamera, btnKeyboard, btnLanguage, btnMenu, btnMicro, btnPen, hintTv, imgLogo,
          imgPlaceHolder, layoutFlow, layoutHolderCopySearch, layoutHome, rcvHome, rcvSearch,
          searchView, tabLayout, txtNoResultSearch, viewPager);
    }
    // The int id is mapped back to its package:type/name resource name, so the exception text says
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
