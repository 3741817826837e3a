/*
 * Holds integer identifiers for string resources as compile-time constants, letting callers name
 * descriptions, hints and labels by field rather than by number.
 */
package android.support.v7.a;

/**
 * Like the layout holder, this final class is only static constants, with no state to set up.
 */
public final class string {
    /**
     * These values run one apart, from 2131558402 up to 2131558418, with no two equal.
     */
    public static final int abc_action_bar_home_description = 2131558402;
    public static final int abc_action_bar_home_description_format = 2131558403;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558404;
    public static final int abc_action_bar_up_description = 2131558405;
    public static final int abc_action_menu_overflow_description = 2131558406;
    public static final int abc_action_mode_done = 2131558407;
    public static final int abc_activity_chooser_view_see_all = 2131558408;
    public static final int abc_activitychooserview_choose_application = 2131558409;
    public static final int abc_search_hint = 2131558410;
    public static final int abc_searchview_description_clear = 2131558411;
    public static final int abc_searchview_description_query = 2131558412;
    public static final int abc_searchview_description_search = 2131558413;
    public static final int abc_searchview_description_submit = 2131558414;
    public static final int abc_searchview_description_voice = 2131558415;
    public static final int abc_shareactionprovider_share_with = 2131558416;
    public static final int abc_shareactionprovider_share_with_application = 2131558417;
    public static final int abc_toolbar_collapse_description = 2131558418;
}
