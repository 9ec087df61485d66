/*
 * Click handler for one of four tab views on the memorial hall home screen. It restyles the four
 * TextViews it was built with and points the activity's list adapter at the shared static
 * secondList.
 */
package britenex.buddha.memorial_hall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class MemorialHallHomeActivity$22 implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView fourthTab;

    MemorialHallHomeActivity$22(MemorialHallHomeActivity activity, TextView firstTab, TextView secondTab, TextView thirdTab, TextView fourthTab) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    public void onClick(View v) {
        // This acts only while firstTab is unselected. Once firstTab is selected, further clicks
        // change neither the tab colours nor the list shown.
        if (!firstTab.isSelected()) {
            firstTab.setSelected(true);
            firstTab.setBackgroundColor(Color.parseColor("#F4F4F4"));
            secondTab.setSelected(false);
            secondTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
            thirdTab.setSelected(false);
            thirdTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
            fourthTab.setSelected(false);
            fourthTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // If secondList is empty, the adapter is not refreshed and keeps showing whatever list
            // it held before.
            if (MemorialHallHomeActivity.secondList.size() > 0) {
                activity.listAdapter.refreshData(MemorialHallHomeActivity.secondList);
            }
        }
    }
}
