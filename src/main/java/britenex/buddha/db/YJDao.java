package britenex.buddha.db;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.BudCalendar;
import britenex.buddha.entity.YJData;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The almanac's things to do (yi) and to avoid (ji) of a day. The day's officer is the distance
 * from the month's earthly branch to the day's (0 when they are equal); its row comes with the
 * database (assets/buddha.sql). Uses the application's context, so it can be made before any
 * activity.
 */
public class YJDao {

    /**
     * The row of a yyyy-MM-dd date, or null when the date does not parse or the query fails.
     */
    public YJData queryByDate(String date) {
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            int[] ganZhi = BudCalendar.ganZhi(day);
            int officer = ((ganZhi[2] - ganZhi[1]) % 12 + 12) % 12;
            Dao<YJData, Integer> dao = DatabaseHelper.getInstance(MainApplication.getInstance()).getDao(YJData.class);
            return dao.queryForId(officer);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public YJData getByDate(String date) {
        return queryByDate(date);
    }
}
