package britenex.buddha.memorial_hall.constants;

import britenex.buddha.R;

/**
 * Built-in looks and sounds of a memorial hall. The user's choice is stored per hall as the
 * resource id (HallSettingBean); entry 0 is the default.
 */
public class MemorialHallConstants {

    /**
     * Backgrounds offered by the skin picker, two to a row.
     */
    public static final int[] HALL_BACKGROUNDS = {
            R.drawable.hall_skin_1,
            R.drawable.hall_skin_2,
            R.drawable.hall_skin_3,
            R.drawable.hall_skin_4
    };

    /**
     * Background music, in the order of the hall_music_name string array: the music setting
     * screen and the hall both index it by list position.
     */
    public static final int[] HALL_MUSICS = {
            R.raw.hall_music_1,
            R.raw.hall_music_2,
            R.raw.hall_music_3
    };
}
