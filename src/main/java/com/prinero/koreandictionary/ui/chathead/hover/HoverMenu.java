package com.prinero.koreandictionary.ui.chathead.hover;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The sections a {@link HoverView} shows. Each section has a tab (shown in the row above the
 * content when expanded), a launch view (the floating chat head shown when collapsed) and a
 * {@link Content} body, which may be null for a section that only reacts to its tab.
 */
public abstract class HoverMenu {

    public abstract String getId();

    public abstract int getSectionCount();

    @Nullable
    public abstract Section getSection(int index);

    @Nullable
    public abstract Section getSection(@NonNull SectionId sectionId);

    @NonNull
    public abstract List<Section> getSections();

    /** Names a section; two ids with the same text are equal. */
    public static class SectionId {
        private final String mId;

        public SectionId(@NonNull String id) {
            mId = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return mId.equals(((SectionId) o).mId);
        }

        @Override
        public int hashCode() {
            return mId.hashCode();
        }

        /** The id's text. */
        @NonNull
        @Override
        public String toString() {
            return mId;
        }
    }

    public static class Section {
        private final SectionId mId;
        private final View mTabView;
        private final View mLaunchView;
        private final Content mContent;

        public Section(@NonNull SectionId id, @NonNull View tabView, @NonNull View launchView, @Nullable Content content) {
            mId = id;
            mTabView = tabView;
            mLaunchView = launchView;
            mContent = content;
        }

        @NonNull
        public SectionId getId() {
            return mId;
        }

        @NonNull
        public View getTabView() {
            return mTabView;
        }

        @NonNull
        public View getLaunchView() {
            return mLaunchView;
        }

        @Nullable
        public Content getContent() {
            return mContent;
        }
    }
}
