/*
 * Adds four overflow-only entries with fixed numeric ids to a menu and handles their selection. Of
 * these, only the problem-report entry acts: it updates the crash reporter's dialog texts and then
 * raises a report. The other three known ids are consumed without action, and unknown ids are left
 * to other handlers.
 */
package app.ui;

import app.resources.StringIds;

import android.app.Application;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;

public class OptionsMenu {

    public OptionsMenu(Context context, Menu menu){
        // These ids must match the cases in onMenuItemSelected, and every item shares order
        // Menu.NONE, so they appear in the order they are added.
        MenuItem item_settings = menu.add(Menu.NONE,15, Menu.NONE,StringIds.generalsettings);
        item_settings.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem item_token = menu.add(Menu.NONE,20, Menu.NONE,StringIds.securid_info);
        item_token.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem item_report_problem = menu.add(Menu.NONE,25, Menu.NONE,StringIds.report_problem);
        item_report_problem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        MenuItem item_info = menu.add(Menu.NONE,30, Menu.NONE,StringIds.about_openconnect);
        item_info.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    public boolean onMenuItemSelected(MenuItem item){


        // Returning true marks the selection as consumed, while false lets the host try other
        // handlers.
        switch (item.getItemId()) {

            case 20:

                return true;

            case 25:

                ACRA_CrashDialog();

                return true;

            case 30:

                return true;

            case 15:
                return true;

        }
        return false;
    }


    private void ACRA_CrashDialog() {

        // Look up the crash reporter configuration, creating it on first use
        ACRAConfiguration config = ACRA.getConfig();
        config.setResDialogText(StringIds.problem_dialog_text);
        config.setResDialogCommentPrompt(StringIds.problem_dialog_comment_prompt);
        // The edited configuration is written back so that the dialog raised next uses these text
        // resources.
        ACRA.setConfig(config);

        // No throwable is passed, so this report is started by the user's choice rather than by a
        // caught exception.
        ACRA.getErrorReporter().handleException(null);
    }
}
