package britenex.buddha.appCenter;

public class SitInMeditation {

    /**
     * The user's sitting-meditation days: {Rows:[{CreateTime, Times, TotalDuration, TotalMinutes}]}.
     * Honours MainApplication.cacheKey (UsePool). Null when no answer came.
     */
    public static AppCall sitInMeditationList(int page, int pageSize) {
        return DataHandle.call(AppCallPost.sitInMeditationList(page, pageSize));
    }
}
