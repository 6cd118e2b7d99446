/*
 * Values for the command query parameter that MasterCommand carries. The endpoint path, not the
 * command, tells requests apart, so several constants share the same text.
 */
package com.dratavo.util;

/** Edit and delete serve both the weight and the step endpoints. */
public interface CommandConstants {
    String COMMAND_CURRENTBANNERGET = "currentbanner";
    String COMMAND_QUESTIONSGETCURSOR = "cursor";
    String COMMAND_QUESTIONSNEW = "new";
    String COMMAND_GETNOTIFICATIONS = "notifications";
    String COMMAND_MARKNOTIFASREAD = "markread";
    String COMMAND_MARKALLNOTIFASREAD = "markallread";
    String COMMAND_CARNETSYNC = "sync";
    String COMMAND_CARNETMEALPLANFORDAY = "mealplan";
    String COMMAND_CARNETPOSTCOMMENT = "comment";
    String COMMAND_CARNETLIKECOMMENT = "like";
    String COMMAND_UPLOADPHOTO = "upload";
    /**
     * Steps and weight both use "all"; the paths /api/step and /api/weight keep the two apart.
     */
    String COMMAND_GETALLSTEPS = "all";
    String COMMAND_GETALLWEIGHT = "all";
    String COMMAND_POSTEDITWEIGHT = "edit";
    String COMMAND_POSTDELETEWEIGHT = "delete";
}
