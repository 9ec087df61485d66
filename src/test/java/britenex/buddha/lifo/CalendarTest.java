package britenex.buddha.lifo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.utils.PathUtil;

/** J1: the calendar and almanac of the day, with the local weather, from the home screen; sharing the day. */
public class CalendarTest extends StandInTest {

    @Test
    public void theCalendarShowsTodaysAlmanacAndTheWeather() {
        // the device knows where it is
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // and has WeChat to share with
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(app.getPackageManager()).installPackage(weChat);

        MainActivity main = start(MainActivity.class);
        waitFor("the weather on the home screen", () -> shows(main, "Sunny"), 10000);
        clickText(main, "Calendar");
        CalendarActivity calendar = follow(main, CalendarActivity.class);
        assertEquals("Sunny", text(calendar, "calendar_weather_type"));
        assertTrue(text(calendar, "calendar_weather_templerature").endsWith("21 ℃"));

        click(calendar, "goto_today");
        assertTrue(text(calendar, "calendar_yi").length() > 0);
        assertTrue(text(calendar, "calendar_ji").length() > 0);
        assertTrue(text(calendar, "calendar_month_lunar").startsWith("Lunar"));

        // share the day: its card is kept as a picture and handed to the chosen app
        click(calendar, "title_img2");
        clickText(calendar.morePopup.getContentView(), "Share");
        clickText(calendar, "WeChat");
        File card = new File(PathUtil.getDownloadImagePath(), "fotang.jpg");
        waitFor("the day's card", card::exists, 10000);
    }

}
