/*
 * Converts the year, month and day numbers with CalendarUtils.getGanZhi once, in the constructor,
 * then joins the three results with localized unit strings.
 */
package britenex.buddha.entity;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.utils.CalendarUtils;

/*
天干地支
* */
public class Branch {
    private String branchYear;
    private String branchMonth;
    private String branchDay;
    public Branch(int year,int month,int day){
        branchYear=CalendarUtils.getGanZhi(year);
        branchMonth=CalendarUtils.getGanZhi(month);
        branchDay=CalendarUtils.getGanZhi(day);
    }

    /**
     * Reads its strings through MainApplication.instance, so the application must already be
     * created; getBranchMMDD avoids this by taking a Context.
     */
    @Override
    public String toString() {
        return branchYear+ MainApplication.instance.getString(R.string.year)+branchMonth+ MainApplication.instance.getString(R.string.month)+branchDay+ MainApplication.instance.getString(R.string.day);
    }
    public String getBranchMMDD(Context context) {
        return branchMonth+context.getString(R.string.month)+branchDay+context.getString(R.string.day);
    }
}
