/*
 * Runs the app's launcher activity as a user would meet it, against a local TranslateStandIn
 * server, and reports what the screen shows. Both the executor override and the translate.host
 * property are set before the activity is built, so its background work waits for settle and its
 * requests reach the local server.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import translate.englisharabictranslator.arabicenglishtranslate.R;
import translateservice.TranslateStandIn;

/**
 * Starts the app in its host, Robolectric, as a user meets it; not part of the test run (README:
 * mvn -q test -Dtest=TD_translator_Start). The translation stand-in serves it; with -Dsay=TEXT the
 * text is typed and sent first. Prints the two language labels and each row that the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TD_translator_Start {

    private final PausedExecutorService executor = new PausedExecutorService();

    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        TranslateStandIn service = new TranslateStandIn(0);
        // TD_translator_KConfig reads translate.host once, when the class first initializes, so
        // the property must be set before anything touches that class.
        System.setProperty("translate.host", service.address());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            TD_translator_FastChatTranslatorTest.settle(executor);
            String say = System.getProperty("say");
            if (say != null) {
                ((EditText) activity.findViewById(R.id.edittext)).setText(say);
                activity.findViewById(R.id.etos).performClick();
                TD_translator_FastChatTranslatorTest.settle(executor);
            }
            System.out.println(((TextView) activity.findViewById(R.id.type1)).getText() + " | "
                    + ((TextView) activity.findViewById(R.id.type2)).getText());
            ViewGroup list = activity.findViewById(R.id.rec_chat);
            // Only rows that fit in the 800-pixel height become children, so the loop prints the
            // visible rows, which may be fewer than the list holds.
            list.measure(480, 800);
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.msg1)).getText() + " => "
                        + ((TextView) list.getChildAt(i).findViewById(R.id.msg2)).getText());
            }
        } finally {
            // The server stops even when building or driving the activity throws.
            service.stop();
        }
    }
}
