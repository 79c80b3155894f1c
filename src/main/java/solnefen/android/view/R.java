package solnefen.android.view;

public final class R {
    public static final class attr {
        /**  Maximum thumb range (inclusive) */
        public static final int limitThumbRange = 0x7f010001;
        /**  Orientation of range (horizontal/vertical) 
*/
        public static final int orientation = 0x7f010000;
        public static final int range = 0x7f01000a;
        /**  Scale max value */
        public static final int scaleMax = 0x7f010003;
        /**  Scale min value */
        public static final int scaleMin = 0x7f010002;
        /**  Scale step value */
        public static final int scaleStep = 0x7f010004;
        /**  Thumb drawable 
*/
        public static final int thumb = 0x7f010005;
        /**  Comma separated thumb drawable array
*/
        public static final int thumbs = 0x7f010006;
        public static final int thumbWidth = 0x7f010007;
        public static final int thumbHeight = 0x7f010008;
        public static final int track = 0x7f010009;
    }
    public static final class color {
        public static final int white = 0x7f050000;
        public static final int black = 0x7f050002;
        public static final int white_50_opacity = 0x7f050001;
        public static final int black_50_opacity = 0x7f050003;
        public static final int red = 0x7f050004;
    }
    public static final class drawable {
        public static final int icon = 0x7f020023;
        public static final int rangegradient = 0x7f02002c;
        public static final int rangeseekbar = 0x7f02002d;

        public static final int thumb = 0x7f020036;
        public static final int trackgradient = 0x7f020037;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
    }
    public static final class styleable {
        /**  RangeSeekBar
         */
        public static final int[] RangeSeekBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**  The orientation value describes if the RangeBar is to be
drawn horizontally or vertical. 
*/
        public static final int RangeSeekBar_orientation = 0;
        /**  Maximum thumb range (inclusive) */
        public static final int RangeSeekBar_limitThumbRange = 1;
        /**  Scale min value */
        public static final int RangeSeekBar_scaleMin = 2;
        /**  Scale max value */
        public static final int RangeSeekBar_scaleMax = 3;
        /**  Scale step value */
        public static final int RangeSeekBar_scaleStep = 4;
        /**  Thumb drawable 
*/
        public static final int RangeSeekBar_thumb = 5;
        /**  Comma separated thumb drawable array */
        public static final int RangeSeekBar_thumbs = 6;
        public static final int RangeSeekBar_thumbWidth = 7;
        public static final int RangeSeekBar_thumbHeight = 8;
        public static final int RangeSeekBar_track = 9;
        public static final int RangeSeekBar_range = 10;
    };
};
