/*
 * Builds fixed lookup tables of colour hex strings when the class is first loaded, with nothing to
 * call first. There are nineteen colour groups, each held in its own map from a swatch key to a
 * "#RRGGBB" string. The static block fills every swatch map and mainColor, which maps each group
 * key to one representative value. It then registers each swatch map in colors under that same
 * group key, so one key reaches both the representative colour and the group's full range. All
 * maps are LinkedHashMaps, so iteration returns entries in the order they are put here.
 */
package pro4.ld.com.pro4.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only static state and has no methods, so callers read or iterate the public maps directly.
 * Every field is public, static and not final, so any code can reassign a field or put into a map,
 * and every later reader in the process sees that change.
 */
public class MDUtil {
    /**
     * 一级颜色索引
     */
    public static Map<String, Map<String, String>> colors = new LinkedHashMap<>();
    /**
     * 一级颜色颜色
     */
    public static Map<String, String> mainColor = new LinkedHashMap<>();
/**
 * 二级颜色
 */
    /**
     * 颜色名红色
     */
    public static Map<String, String> red = new LinkedHashMap<>();
    /**
     * 粉色
     */
    public static Map<String, String> pink = new LinkedHashMap<>();
    /**
     * 紫色
     */
    public static Map<String, String> purple = new LinkedHashMap<>();
    /**
     * 深紫色
     */
    public static Map<String, String> deepPurple = new LinkedHashMap<>();
    /**
     * 靛蓝
     */
    public static Map<String, String> indigo = new LinkedHashMap<>();
    /**
     * 蓝
     */
    public static Map<String, String> blue = new LinkedHashMap<>();
    /**
     * 亮蓝
     */
    public static Map<String, String> lightBlue = new LinkedHashMap<>();
    /**
     * 青
     */
    public static Map<String, String> cyan = new LinkedHashMap<>();
    /**
     * 鸭绿
     */
    public static Map<String, String> teal = new LinkedHashMap<>();
    /**
     * 绿
     */
    public static Map<String, String> green = new LinkedHashMap<>();
    /**
     * 亮绿
     */
    public static Map<String, String> lightGreen = new LinkedHashMap<>();
    /**
     * 酸橙
     */
    public static Map<String, String> lime = new LinkedHashMap<>();
    /**
     * 黄
     */
    public static Map<String, String> yellow = new LinkedHashMap<>();
    /**
     * 琥珀
     */
    public static Map<String, String> amber = new LinkedHashMap<>();
    /**
     * 橙
     */
    public static Map<String, String> orange = new LinkedHashMap<>();
    /**
     * 深橙
     */
    public static Map<String, String> deepOrange = new LinkedHashMap<>();
    /**
     * 棕
     */
    public static Map<String, String> brown = new LinkedHashMap<>();
    /**
     * 灰
     */
    public static Map<String, String> grey = new LinkedHashMap<>();
    /**
     * 蓝灰
     */
    public static Map<String, String> blueGrey = new LinkedHashMap<>();

    static {

        // Each key is an escaped label, a slash and an English name matching the field name, such
        // as red or deepPurple. Each value equals the _500 entry of the matching swatch map: for
        // example, #F44336 here is also md_red_500.
        mainColor.put("\u7EA2\u8272/red", "#F44336");
        mainColor.put("\u7C89\u8272/pink", "#E91E63");
        mainColor.put("\u7D2B\u8272/purple", "#9C27B0");
        mainColor.put("\u6DF1\u7D2B/deepPurple", "#673AB7");
        mainColor.put("\u975B\u84DD/indigo", "#3F51B5");
        mainColor.put("\u84DD\u8272/blue", "#2196F3");
        mainColor.put("\u4EAE\u84DD/lightBlue", "#03A9F4");
        mainColor.put("\u9752\u8272/cyan", "#00BCD4");
        mainColor.put("\u9E2D\u7EFF/teal", "#009688");
        mainColor.put("\u7EFF\u8272/green", "#4CAF50");
        mainColor.put("\u4EAE\u7EFF/lightGreen", "#8BC34A");
        mainColor.put("\u9178\u6A59/lime", "#CDDC39");
        mainColor.put("\u9EC4\u8272/yellow", "#FFEB3B");
        mainColor.put("\u7425\u73C0/amber", "#FFC107");
        mainColor.put("\u6A59\u8272/orange", "#FF9800");
        mainColor.put("\u6697\u6A59/deepOrange", "#FF5722");
        mainColor.put("\u68D5\u8272/brown", "#795548");
        mainColor.put("\u7070\u8272/grey", "#9E9E9E");
        // blueGrey is the last of the 19 entries. Adding a group means an entry here, a filled
        // swatch map and a colors entry under the identical key string; otherwise a key finds a
        // value in one map and null in the other.
        mainColor.put("\u84DD\u7070/blueGrey", "#607D8B");

        // Each full group is put as ten tints, 50 to 900 from lightest to darkest, then four
        // accents: A100, A200, A400 and A700. Iteration returns them in that order. Worked value:
        // #FFEBEE is red 255, green 235, blue 238.
        red.put("md_red_50", "#FFEBEE");
        red.put("md_red_100", "#FFCDD2");
        red.put("md_red_200", "#EF9A9A");
        red.put("md_red_300", "#E57373");
        red.put("md_red_400", "#EF5350");
        // md_red_500 repeats mainColor's red value by hand, and nothing derives one from the
        // other, so a change to either must be copied to the other.
        red.put("md_red_500", "#F44336");
        red.put("md_red_600", "#E53935");
        red.put("md_red_700", "#D32F2F");
        red.put("md_red_800", "#C62828");
        red.put("md_red_900", "#B71C1C");
        // Accent levels carry an "A" prefix, so code that reads the level from the text after the
        // last underscore gets "A100", which is not a plain number.
        red.put("md_red_A100", "#FF8A80");
        red.put("md_red_A200", "#FF5252");
        red.put("md_red_A400", "#FF1744");
        red.put("md_red_A700", "#D50000");

        // Pink has the same 14 keys with the md_pink_ prefix. Worked value: md_pink_500 #E91E63 is
        // red 233, green 30, blue 99, the same as pink in mainColor.
        pink.put("md_pink_50", "#FCE4EC");
        pink.put("md_pink_100", "#F8BBD0");
        pink.put("md_pink_200", "#F48FB1");
        pink.put("md_pink_300", "#F06292");
        pink.put("md_pink_400", "#EC407A");
        pink.put("md_pink_500", "#E91E63");
        pink.put("md_pink_600", "#D81B60");
        pink.put("md_pink_700", "#C2185B");
        pink.put("md_pink_800", "#AD1457");
        pink.put("md_pink_900", "#880E4F");
        pink.put("md_pink_A100", "#FF80AB");
        pink.put("md_pink_A200", "#FF4081");
        pink.put("md_pink_A400", "#F50057");
        pink.put("md_pink_A700", "#C51162");


        // For purple, the swatch prefix md_purple_ is the group's English name lower-cased, and
        // md_purple_500 #9C27B0 matches mainColor.
        purple.put("md_purple_50", "#F3E5F5");
        purple.put("md_purple_100", "#E1BEE7");
        purple.put("md_purple_200", "#CE93D8");
        purple.put("md_purple_300", "#BA68C8");
        purple.put("md_purple_400", "#AB47BC");
        purple.put("md_purple_500", "#9C27B0");
        purple.put("md_purple_600", "#8E24AA");
        purple.put("md_purple_700", "#7B1FA2");
        purple.put("md_purple_800", "#6A1B9A");
        purple.put("md_purple_900", "#4A148C");
        purple.put("md_purple_A100", "#EA80FC");
        purple.put("md_purple_A200", "#E040FB");
        purple.put("md_purple_A400", "#D500F9");
        purple.put("md_purple_A700", "#AA00FF");


        // Swatch keys here use the snake-case prefix md_deep_purple_, while the group key uses
        // camel-case deepPurple. A swatch key therefore cannot be built by joining the English
        // part of the group key to md_ and a level.
        deepPurple.put("md_deep_purple_50", "#EDE7F6");
        deepPurple.put("md_deep_purple_100", "#D1C4E9");
        deepPurple.put("md_deep_purple_200", "#B39DDB");
        deepPurple.put("md_deep_purple_300", "#9575CD");
        deepPurple.put("md_deep_purple_400", "#7E57C2");
        deepPurple.put("md_deep_purple_500", "#673AB7");
        deepPurple.put("md_deep_purple_600", "#5E35B1");
        deepPurple.put("md_deep_purple_700", "#512DA8");
        deepPurple.put("md_deep_purple_800", "#4527A0");
        deepPurple.put("md_deep_purple_900", "#311B92");
        deepPurple.put("md_deep_purple_A100", "#B388FF");
        deepPurple.put("md_deep_purple_A200", "#7C4DFF");
        deepPurple.put("md_deep_purple_A400", "#651FFF");
        deepPurple.put("md_deep_purple_A700", "#6200EA");


        // md_indigo_900 #1A237E is the darkest tint of this group: red 26, green 35, blue 126.
        indigo.put("md_indigo_50", "#E8EAF6");
        indigo.put("md_indigo_100", "#C5CAE9");
        indigo.put("md_indigo_200", "#9FA8DA");
        indigo.put("md_indigo_300", "#7986CB");
        indigo.put("md_indigo_400", "#5C6BC0");
        indigo.put("md_indigo_500", "#3F51B5");
        indigo.put("md_indigo_600", "#3949AB");
        indigo.put("md_indigo_700", "#303F9F");
        indigo.put("md_indigo_800", "#283593");
        indigo.put("md_indigo_900", "#1A237E");
        indigo.put("md_indigo_A100", "#8C9EFF");
        indigo.put("md_indigo_A200", "#536DFE");
        indigo.put("md_indigo_A400", "#3D5AFE");
        indigo.put("md_indigo_A700", "#304FFE");


        // md_blue_500 #2196F3 (red 33, green 150, blue 243) is the representative blue stored in
        // mainColor.
        blue.put("md_blue_50", "#E3F2FD");
        blue.put("md_blue_100", "#BBDEFB");
        blue.put("md_blue_200", "#90CAF9");
        blue.put("md_blue_300", "#64B5F6");
        blue.put("md_blue_400", "#42A5F5");
        blue.put("md_blue_500", "#2196F3");
        blue.put("md_blue_600", "#1E88E5");
        blue.put("md_blue_700", "#1976D2");
        blue.put("md_blue_800", "#1565C0");
        blue.put("md_blue_900", "#0D47A1");
        blue.put("md_blue_A100", "#82B1FF");
        blue.put("md_blue_A200", "#448AFF");
        blue.put("md_blue_A400", "#2979FF");
        blue.put("md_blue_A700", "#2962FF");


        // This group's prefix is md_light_blue_. The _200 and _300 values mix lower- and
        // upper-case hex digits, so string comparison against these values must ignore case.
        lightBlue.put("md_light_blue_50", "#E1F5FE");
        lightBlue.put("md_light_blue_100", "#B3E5FC");
        lightBlue.put("md_light_blue_200", "#81D4fA");
        lightBlue.put("md_light_blue_300", "#4fC3F7");
        lightBlue.put("md_light_blue_400", "#29B6F6");
        lightBlue.put("md_light_blue_500", "#03A9F4");
        lightBlue.put("md_light_blue_600", "#039BE5");
        lightBlue.put("md_light_blue_700", "#0288D1");
        lightBlue.put("md_light_blue_800", "#0277BD");
        lightBlue.put("md_light_blue_900", "#01579B");
        lightBlue.put("md_light_blue_A100", "#80D8FF");
        lightBlue.put("md_light_blue_A200", "#40C4FF");
        lightBlue.put("md_light_blue_A400", "#00B0FF");
        lightBlue.put("md_light_blue_A700", "#0091EA");


        // Cyan has 14 keys with the md_cyan_ prefix; md_cyan_500 #00BCD4 matches mainColor's cyan.
        cyan.put("md_cyan_50", "#E0F7FA");
        cyan.put("md_cyan_100", "#B2EBF2");
        cyan.put("md_cyan_200", "#80DEEA");
        cyan.put("md_cyan_300", "#4DD0E1");
        cyan.put("md_cyan_400", "#26C6DA");
        cyan.put("md_cyan_500", "#00BCD4");
        cyan.put("md_cyan_600", "#00ACC1");
        cyan.put("md_cyan_700", "#0097A7");
        cyan.put("md_cyan_800", "#00838F");
        cyan.put("md_cyan_900", "#006064");
        cyan.put("md_cyan_A100", "#84FFFF");
        cyan.put("md_cyan_A200", "#18FFFF");
        cyan.put("md_cyan_A400", "#00E5FF");
        cyan.put("md_cyan_A700", "#00B8D4");


        // md_teal_900 #004D40 has no red part: red 0, green 77, blue 64.
        teal.put("md_teal_50", "#E0F2F1");
        teal.put("md_teal_100", "#B2DFDB");
        teal.put("md_teal_200", "#80CBC4");
        teal.put("md_teal_300", "#4DB6AC");
        teal.put("md_teal_400", "#26A69A");
        teal.put("md_teal_500", "#009688");
        teal.put("md_teal_600", "#00897B");
        teal.put("md_teal_700", "#00796B");
        teal.put("md_teal_800", "#00695C");
        teal.put("md_teal_900", "#004D40");
        teal.put("md_teal_A100", "#A7FFEB");
        teal.put("md_teal_A200", "#64FFDA");
        teal.put("md_teal_A400", "#1DE9B6");
        teal.put("md_teal_A700", "#00BFA5");


        // md_green_500 #4CAF50 equals mainColor's green; the accents start at A100 #B9F6CA.
        green.put("md_green_50", "#E8F5E9");
        green.put("md_green_100", "#C8E6C9");
        green.put("md_green_200", "#A5D6A7");
        green.put("md_green_300", "#81C784");
        green.put("md_green_400", "#66BB6A");
        green.put("md_green_500", "#4CAF50");
        green.put("md_green_600", "#43A047");
        green.put("md_green_700", "#388E3C");
        green.put("md_green_800", "#2E7D32");
        green.put("md_green_900", "#1B5E20");
        green.put("md_green_A100", "#B9F6CA");
        green.put("md_green_A200", "#69F0AE");
        green.put("md_green_A400", "#00E676");
        green.put("md_green_A700", "#00C853");


        // The snake-case prefix here is md_light_green_, whereas the group key ends in lightGreen.
        lightGreen.put("md_light_green_50", "#F1F8E9");
        lightGreen.put("md_light_green_100", "#DCEDC8");
        lightGreen.put("md_light_green_200", "#C5E1A5");
        lightGreen.put("md_light_green_300", "#AED581");
        lightGreen.put("md_light_green_400", "#9CCC65");
        lightGreen.put("md_light_green_500", "#8BC34A");
        lightGreen.put("md_light_green_600", "#7CB342");
        lightGreen.put("md_light_green_700", "#689F38");
        lightGreen.put("md_light_green_800", "#558B2F");
        lightGreen.put("md_light_green_900", "#33691E");
        lightGreen.put("md_light_green_A100", "#CCFF90");
        lightGreen.put("md_light_green_A200", "#B2FF59");
        lightGreen.put("md_light_green_A400", "#76FF03");
        lightGreen.put("md_light_green_A700", "#64DD17");


        // Lime has 14 keys with the md_lime_ prefix; md_lime_500 #CDDC39 is red 205, green 220,
        // blue 57.
        lime.put("md_lime_50", "#F9FBE7");
        lime.put("md_lime_100", "#F0F4C3");
        lime.put("md_lime_200", "#E6EE9C");
        lime.put("md_lime_300", "#DCE775");
        lime.put("md_lime_400", "#D4E157");
        lime.put("md_lime_500", "#CDDC39");
        lime.put("md_lime_600", "#C0CA33");
        lime.put("md_lime_700", "#AFB42B");
        lime.put("md_lime_800", "#9E9D24");
        lime.put("md_lime_900", "#827717");
        lime.put("md_lime_A100", "#F4FF81");
        lime.put("md_lime_A200", "#EEFF41");
        lime.put("md_lime_A400", "#C6FF00");
        lime.put("md_lime_A700", "#AEEA00");


        // md_yellow_A200 #FFFF00 is full red and green with no blue: 255, 255, 0.
        yellow.put("md_yellow_50", "#FFFDE7");
        yellow.put("md_yellow_100", "#FFF9C4");
        yellow.put("md_yellow_200", "#FFF59D");
        yellow.put("md_yellow_300", "#FFF176");
        yellow.put("md_yellow_400", "#FFEE58");
        yellow.put("md_yellow_500", "#FFEB3B");
        yellow.put("md_yellow_600", "#FDD835");
        yellow.put("md_yellow_700", "#FBC02D");
        yellow.put("md_yellow_800", "#F9A825");
        yellow.put("md_yellow_900", "#F57F17");
        yellow.put("md_yellow_A100", "#FFFF8D");
        yellow.put("md_yellow_A200", "#FFFF00");
        yellow.put("md_yellow_A400", "#FFEA00");
        yellow.put("md_yellow_A700", "#FFD600");


        // Amber has 14 keys with the md_amber_ prefix; md_amber_500 #FFC107 matches mainColor.
        amber.put("md_amber_50", "#FFF8E1");
        amber.put("md_amber_100", "#FFECB3");
        amber.put("md_amber_200", "#FFE082");
        amber.put("md_amber_300", "#FFD54F");
        amber.put("md_amber_400", "#FFCA28");
        amber.put("md_amber_500", "#FFC107");
        amber.put("md_amber_600", "#FFB300");
        amber.put("md_amber_700", "#FFA000");
        amber.put("md_amber_800", "#FF8F00");
        amber.put("md_amber_900", "#FF6F00");
        amber.put("md_amber_A100", "#FFE57F");
        amber.put("md_amber_A200", "#FFD740");
        amber.put("md_amber_A400", "#FFC400");
        amber.put("md_amber_A700", "#FFAB00");


        // md_orange_500 #FF9800 is red 255, green 152, blue 0, the value mainColor holds for
        // orange.
        orange.put("md_orange_50", "#FFF3E0");
        orange.put("md_orange_100", "#FFE0B2");
        orange.put("md_orange_200", "#FFCC80");
        orange.put("md_orange_300", "#FFB74D");
        orange.put("md_orange_400", "#FFA726");
        orange.put("md_orange_500", "#FF9800");
        orange.put("md_orange_600", "#FB8C00");
        orange.put("md_orange_700", "#F57C00");
        orange.put("md_orange_800", "#EF6C00");
        orange.put("md_orange_900", "#E65100");
        orange.put("md_orange_A100", "#FFD180");
        orange.put("md_orange_A200", "#FFAB40");
        orange.put("md_orange_A400", "#FF9100");
        orange.put("md_orange_A700", "#FF6D00");

        // This group's prefix is md_deep_orange_, which again differs from the camel-case group
        // key deepOrange.
        deepOrange.put("md_deep_orange_50", "#FBE9E7");
        deepOrange.put("md_deep_orange_100", "#FFCCBC");
        deepOrange.put("md_deep_orange_200", "#FFAB91");
        deepOrange.put("md_deep_orange_300", "#FF8A65");
        deepOrange.put("md_deep_orange_400", "#FF7043");
        deepOrange.put("md_deep_orange_500", "#FF5722");
        deepOrange.put("md_deep_orange_600", "#F4511E");
        deepOrange.put("md_deep_orange_700", "#E64A19");
        deepOrange.put("md_deep_orange_800", "#D84315");
        deepOrange.put("md_deep_orange_900", "#BF360C");
        deepOrange.put("md_deep_orange_A100", "#FF9E80");
        deepOrange.put("md_deep_orange_A200", "#FF6E40");
        deepOrange.put("md_deep_orange_A400", "#FF3D00");
        deepOrange.put("md_deep_orange_A700", "#DD2C00");


        // Brown holds only the ten tints, 50 to 900, with no accent keys, so looking up
        // md_brown_A100 returns null.
        brown.put("md_brown_50", "#EFEBE9");
        brown.put("md_brown_100", "#D7CCC8");
        brown.put("md_brown_200", "#BCAAA4");
        brown.put("md_brown_300", "#A1887F");
        brown.put("md_brown_400", "#8D6E63");
        brown.put("md_brown_500", "#795548");
        brown.put("md_brown_600", "#6D4C41");
        brown.put("md_brown_700", "#5D4037");
        brown.put("md_brown_800", "#4E342E");
        brown.put("md_brown_900", "#3E2723");


        // Grey holds twelve entries: ten tints plus the black and white entries below.
        grey.put("md_grey_50", "#FAFAFA");
        grey.put("md_grey_100", "#F5F5F5");
        grey.put("md_grey_200", "#EEEEEE");
        grey.put("md_grey_300", "#E0E0E0");
        grey.put("md_grey_400", "#BDBDBD");
        grey.put("md_grey_500", "#9E9E9E");
        grey.put("md_grey_600", "#757575");
        grey.put("md_grey_700", "#616161");
        grey.put("md_grey_800", "#424242");
        grey.put("md_grey_900", "#212121");
        // These two keys use md_black_ and md_white_ with level 1000 rather than the md_grey_
        // prefix, so filtering by md_grey_ skips them. The white value is written in lower case.
        grey.put("md_black_1000", "#000000");
        grey.put("md_white_1000", "#ffffff");


        // Blue grey holds only ten tints with the md_blue_grey_ prefix and no accents;
        // md_blue_grey_500 #607D8B matches mainColor.
        blueGrey.put("md_blue_grey_50", "#ECEFF1");
        blueGrey.put("md_blue_grey_100", "#CFD8DC");
        blueGrey.put("md_blue_grey_200", "#B0BEC5");
        blueGrey.put("md_blue_grey_300", "#90A4AE");
        blueGrey.put("md_blue_grey_400", "#78909C");
        blueGrey.put("md_blue_grey_500", "#607D8B");
        blueGrey.put("md_blue_grey_600", "#546E7A");
        blueGrey.put("md_blue_grey_700", "#455A64");
        blueGrey.put("md_blue_grey_800", "#37474F");
        blueGrey.put("md_blue_grey_900", "#263238");


        // colors stores references to the same map objects held by the fields, not copies. A put
        // into red after loading therefore shows up through colors as well.
        colors.put("\u7EA2\u8272/red", red);
        colors.put("\u7C89\u8272/pink", pink);
        colors.put("\u7D2B\u8272/purple", purple);
        colors.put("\u6DF1\u7D2B/deepPurple", deepPurple);
        colors.put("\u975B\u84DD/indigo", indigo);
        colors.put("\u84DD\u8272/blue", blue);
        colors.put("\u4EAE\u84DD/lightBlue", lightBlue);
        colors.put("\u9752\u8272/cyan", cyan);
        colors.put("\u9E2D\u7EFF/teal", teal);
        colors.put("\u7EFF\u8272/green", green);
        colors.put("\u4EAE\u7EFF/lightGreen", lightGreen);
        colors.put("\u9178\u6A59/lime", lime);
        colors.put("\u9EC4\u8272/yellow", yellow);
        colors.put("\u7425\u73C0/amber", amber);
        colors.put("\u6A59\u8272/orange", orange);
        colors.put("\u6697\u6A59/deepOrange", deepOrange);
        colors.put("\u68D5\u8272/brown", brown);
        colors.put("\u7070\u8272/grey", grey);
        // This is the last entry, giving 19 keys in the same order as mainColor. Iterating both
        // key sets together pairs each group's representative value with its swatch map.
        colors.put("\u84DD\u7070/blueGrey", blueGrey);

    }


}
