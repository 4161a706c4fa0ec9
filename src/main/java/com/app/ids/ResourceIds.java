/*
 * Holds named int constants grouped by name prefix: activity, adview, layout and view families,
 * plus single names such as li, li_main, promo_dialog, color_picker and the two tool_bar entries.
 * Most are assigned in their declarations. activity_canvas, activity_list, activity_main,
 * color_picker, li, li_main and promo_dialog are assigned in static blocks, which run in textual
 * order when the class is first initialized. No field reads another, so declaration order never
 * changes a value.
 */
package com.app.ids;

public final class ResourceIds {
    public static final int activity_01 = 2130903040;
    /**
     * A blank final must be assigned exactly once in a static initializer. Because its value is
     * not in the declaration, it is not a constant variable and cannot serve as a switch case
     * label, unlike the inline-assigned fields.
     */
    public static final int activity_canvas;

    static {
        activity_canvas = 2130903043;
    }

    public static final int activity_02 = 2130903045;
    public static final int activity_03 = 2130903048;
    public static final int activity_04 = 2130903049;
    public static final int activity_05 = 2130903050;
    public static final int activity_06 = 2130903051;
    public static final int activity_07 = 2130903052;
    public static final int activity_08 = 2130903053;
    public static final int activity_09 = 2130903054;
    public static final int activity_10 = 2130903057;
    public static final int activity_11 = 2130903058;
    public static final int activity_list;

    static {
        activity_list = 2130903059;
    }

    public static final int activity_12 = 2130903061;
    public static final int activity_main;

    static {
        activity_main = 2130903062;
    }

    public static final int activity_13 = 2130903063;
    public static final int activity_14 = 2130903065;
    public static final int activity_15 = 2130903066;
    public static final int activity_16 = 2130903070;
    public static final int activity_17 = 2130903071;
    public static final int activity_18 = 2130903073;
    public static final int activity_19 = 2130903074;
    public static final int activity_20 = 2130903076;
    public static final int activity_21 = 2130903080;
    public static final int adview_01 = 2130903082;
    public static final int adview_02 = 2130903084;
    public static final int adview_03 = 2130903085;
    /**
     * The adview names are declared out of numeric order, with 06, 08, 11, 14, 15 and 18 before
     * 04. Their values still rise with the suffix, from 2130903082 for adview_01 to 2130903116 for
     * adview_18.
     */
    public static final int adview_06 = 2130903091;
    public static final int adview_08 = 2130903094;
    public static final int adview_11 = 2130903097;
    public static final int adview_14 = 2130903105;
    public static final int adview_15 = 2130903106;
    public static final int adview_18 = 2130903116;
    public static final int adview_04 = 2130903086;
    public static final int adview_05 = 2130903089;
    public static final int adview_07 = 2130903092;
    public static final int adview_09 = 2130903095;
    public static final int adview_10 = 2130903096;
    public static final int adview_12 = 2130903098;
    public static final int adview_13 = 2130903101;
    public static final int adview_16 = 2130903108;
    public static final int adview_17 = 2130903110;
    /**
     * Declared here but assigned in the later static block together with li. Its value 2130903117
     * falls between adview_18 and layout_01.
     */
    public static final int color_picker;
    public static final int layout_01 = 2130903118;
    public static final int layout_02 = 2130903119;
    public static final int layout_03 = 2130903120;
    public static final int layout_04 = 2130903121;
    public static final int layout_05 = 2130903123;
    public static final int layout_06 = 2130903124;
    public static final int layout_07 = 2130903126;
    public static final int layout_08 = 2130903127;
    public static final int layout_09 = 2130903130;
    public static final int layout_10 = 2130903132;
    public static final int layout_11 = 2130903133;
    public static final int layout_12 = 2130903136;
    public static final int layout_13 = 2130903138;
    public static final int layout_14 = 2130903140;
    public static final int layout_15 = 2130903141;
    public static final int layout_16 = 2130903142;
    /**
     * li and li_main hold consecutive values, 2130903145 and 2130903146.
     */
    public static final int li;

    static {
        color_picker = 2130903117;
        li = 2130903145;
    }

    public static final int li_main;

    static {
        li_main = 2130903146;
    }

    public static final int promo_dialog;

    static {
        promo_dialog = 2130903147;
    }

    /**
     * tool_bar_bottom is one below tool_bar_top, and view_01 follows directly at 2130903150.
     */
    public static final int tool_bar_bottom = 2130903148;
    public static final int tool_bar_top = 2130903149;
    public static final int view_01 = 2130903150;
    public static final int view_02 = 2130903151;
    public static final int view_03 = 2130903152;
    public static final int view_04 = 2130903154;
    public static final int view_05 = 2130903155;
    public static final int view_06 = 2130903156;
    public static final int view_07 = 2130903158;
    public static final int view_08 = 2130903159;
    public static final int view_09 = 2130903160;
    public static final int view_10 = 2130903162;
    public static final int view_11 = 2130903163;
    /**
     * view_13, view_15 and view_18 are declared before view_12. Across all families the values
     * rise with the numeric suffix, and no two constants in the class share a value; all lie from
     * 2130903040 to 2130903180.
     */
    public static final int view_13 = 2130903169;
    public static final int view_15 = 2130903172;
    public static final int view_18 = 2130903178;
    public static final int view_12 = 2130903164;
    public static final int view_14 = 2130903171;
    public static final int view_16 = 2130903175;
    public static final int view_17 = 2130903176;
    public static final int view_19 = 2130903180;
}
