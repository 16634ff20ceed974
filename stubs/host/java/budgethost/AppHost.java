/*
 * Stand-in host for running the app on this machine: Robolectric creates MyApp and
 * ui.MainActivity from the manifest, with the app's server address pointed at the server
 * replacement (budgetserver.BudgetServer) started in the same JVM, and prints the texts that the
 * main screen shows. Run it with the README's start command.
 */
package budgethost;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import budgetserver.BudgetServer;

import com.melreza.budget.AppConfig;
import com.melreza.budget.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BudgetServer server = BudgetServer.start(0);
        AppConfig.API_HOST = "http://127.0.0.1:" + server.port() + "/";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("== main screen ==");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
