// Stand-in for the ViewPager bottom sheet UI library (biz.laenger.android.vpbs), written for this
// project. A plain Material BottomSheetDialogFragment; scrolling inside a ViewPager page is made
// to drive the sheet by BottomSheetUtils.setupViewPager.
package biz.laenger.android.vpbs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public ViewPagerBottomSheetDialogFragment() {
        super();
    }
}
