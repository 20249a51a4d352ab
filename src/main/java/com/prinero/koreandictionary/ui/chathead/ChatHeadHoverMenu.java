/*
 * Builds a hover menu from a map of section ids to Content, adding one section per map entry in
 * iteration order and then a final section whose content is null. Each section gets two circular
 * tab views from createTabView: one styled by its own id, and one always in the LAUNCH_ID style.
 * Sections can be found by index or by SectionId equality. getSections hands out a copy, so the
 * internal order stays fixed after construction.
 */
package com.prinero.koreandictionary.ui.chathead;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.prinero.koreandictionary.R;
import com.prinero.koreandictionary.ui.chathead.hover.Content;
import com.prinero.koreandictionary.ui.chathead.hover.HoverMenu;
import com.prinero.koreandictionary.ui.splash.SplashActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatHeadHoverMenu extends HoverMenu {
    public static final String OPEN_APP_ID = "openApp";
    public static final String TRANSLATE_ID = "translate";
    public static final String LAUNCH_ID = "Prinero";
    private final Context mContext;
    private final String mMenuId;
    private final List<Section> mSections = new ArrayList<Section>();

    public ChatHeadHoverMenu(Context context, String menuId, Map<String, Content> sectionsData) {
        mContext = context;
        mMenuId = menuId;
        // Section order follows the map's iteration order, so a LinkedHashMap keeps insertion
        // order. Every key must be TRANSLATE_ID, OPEN_APP_ID or LAUNCH_ID, or createTabView throws
        // and construction fails.
        for (String sectionId : sectionsData.keySet()) {
            mSections.add(new Section(
                    new SectionId(sectionId),
                    createTabView(sectionId),
                    createTabView(LAUNCH_ID),
                    sectionsData.get(sectionId)
            ));
        }
        // Added after the loop, so the open-app section is always last and the count is the map
        // size plus one; its content is null.
        mSections.add(new Section(
                new SectionId(OPEN_APP_ID),
                createTabView(OPEN_APP_ID),
                createTabView(LAUNCH_ID),
                null
        ));
    }

    @Override
    public String getId() {
        return mMenuId;
    }

    @Override
    public int getSectionCount() {
        return mSections.size();
    }

    @Override
    public Section getSection(int index) {
        return mSections.get(index);
    }

    @Override
    public Section getSection(SectionId targetId) {
        // Linear scan using SectionId equality that returns the first match. If the map also held
        // OPEN_APP_ID, the earlier map-built section would shadow the appended one.
        for (Section section : mSections) {
            if (section.getId().equals(targetId)) {
                return section;
            }
        }

        // No section matched, so callers get null rather than an exception.
        return null;
    }

    @Override
    public List<Section> getSections() {
        // A new list, so callers that add, remove or reorder entries do not affect mSections or
        // the index-based lookups.
        return new ArrayList<Section>(mSections);
    }

    private View createTabView(String id) {
        if (TRANSLATE_ID.equals(id)) {
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setImageResource(R.drawable.ic_icon_app);
            circleImageView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            circleImageView.setBorderWidth(1);
            circleImageView.setBorderColor(mContext.getResources().getColor(R.color.colorWhite));
            circleImageView.setAlpha(0.96f);
            return circleImageView;
        } else if (LAUNCH_ID.equals(id)) {
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setImageResource(R.mipmap.ic_launcher);
            circleImageView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            circleImageView.setBorderWidth(1);
            circleImageView.setBorderColor(mContext.getResources().getColor(R.color.colorBlue));
            circleImageView.setAlpha(0.75f);
            return circleImageView;
        } else if (OPEN_APP_ID.equals(id)) {
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setImageResource(R.mipmap.ic_launcher);
            circleImageView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            circleImageView.setBorderWidth(1);
            circleImageView.setBorderColor(mContext.getResources().getColor(R.color.colorBlue));
            // Only the open-app tab reacts to clicks, by starting SplashActivity.
            circleImageView.setOnClickListener(v -> {
                    Log.d("DUNG", "circleImageView");
                    Intent intent = new Intent(mContext, SplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
                    // Combined with MULTIPLE_TASK, it allows a new task even if one for this
                    // activity already exists.
                    intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
            });
            return circleImageView;
        }

        // Reached for any id other than the three constants, including null.
        throw new RuntimeException("Unknown tab selected: " + id);
    }
}
