/*
 * Drives TD_translator_FastChatTranslator under Robolectric against a local TranslateStandIn HTTP
 * server whose address replaces translateHost before each activity is built. AsyncTask work goes
 * to a paused executor, so nothing runs off the main thread until settle drains it and idles the
 * main looper. Database reads and writes go through inBackground on that same executor, since the
 * Room database is built without main-thread queries. The tests check labels, the chat rows and
 * history records each button press leaves, the swap of direction, failure handling, finishing,
 * the connectivity check and the chat DAO on its own.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import translate.englisharabictranslator.arabicenglishtranslate.R;
import translate.englisharabictranslator.arabicenglishtranslate.TD_translator_KConfig;
import translate.englisharabictranslator.arabicenglishtranslate.TD_translator_SnapGlobal;
import translate.englisharabictranslator.arabicenglishtranslate.translator.TD_db.TD_translator_HelperDataBase;
import translateservice.TranslateStandIn;

@RunWith(RobolectricTestRunner.class)
public class TD_translator_FastChatTranslatorTest {

    /**
     * Paused: submitted tasks wait until runAll, so each test decides when background work
     * happens.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private TranslateStandIn service;
    private TD_translator_FastChatTranslator activity;

    @Before
    public void setUp() throws Exception {
        // Must come before the activity is built, so any AsyncTask started during its setup lands
        // on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Port 0 lets the system pick a free port, which address() then reports.
        service = new TranslateStandIn(0);
        // translateHost is static and outlives a test; setting it here also undoes the change
        // failedTranslationStoresNothingAndStillReloads makes.
        TD_translator_KConfig.translateHost = service.address();
        activity = Robolectric.buildActivity(TD_translator_FastChatTranslator.class).setup().get();
        // Lets the first load of stored rows finish before any test reads the list.
        settle();
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port for the next test's server.
        service.stop();
        executor.shutdown();
    }

    /** Runs the queued tasks off the main thread and their results on it, until none is left. */
    static void settle(PausedExecutorService executor) {
        // runAll returns how many tasks it ran; a result delivered on the main looper can queue
        // another task, which needs a further pass, so the loop ends only after a pass that ran 0.
        int ran;
        do {
            ran = executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (ran > 0);
    }

    private <T> T inBackground(Callable<T> call) throws Exception {
        // Running the executor right away keeps result.get() from blocking forever; it also runs
        // any other task already queued.
        Future<T> result = executor.submit(call);
        executor.runAll();
        return result.get();
    }

    private List<TD_translator_SnapChathead> rows() throws Exception {
        return inBackground(() -> TD_translator_SnapGlobal.getMyDatabase().ChatheadDao().getAllData());
    }

    private List<String> history() throws Exception {
        return inBackground(() -> {
            List<String> records = new ArrayList<>();
            // A fresh helper on the activity's context reaches the same TranslationHistory.db the
            // app writes; each record is joined as lang1|text1|lang2|text2 and the cursor closes
            // through try-with-resources.
            try (Cursor c = new TD_translator_HelperDataBase(activity).getReadableDatabase()
                    .rawQuery("SELECT lang1, text1, lang2, text2 FROM Translation_Data", null)) {
                while (c.moveToNext()) {
                    records.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
                }
            }
            return records;
        });
    }

    private void press(int button, String text) {
        ((EditText) activity.findViewById(R.id.edittext)).setText(text);
        // Settling after the click lets the translation, the storing and the reload all finish
        // before the test asserts.
        activity.findViewById(button).performClick();
        settle();
    }

    /** Collects every thread that writes the input box from now on. */
    private Set<Thread> inputBoxWriters() {
        // The filter runs on every change to the box and records the calling thread; returning
        // null accepts the change as it is. setFilters replaces the box's current filter array.
        Set<Thread> writers = new HashSet<>();
        ((EditText) activity.findViewById(R.id.edittext)).setFilters(new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> { writers.add(Thread.currentThread()); return null; }});
        return writers;
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * type lands in the row's language field; "es" and "se" match what a send through etos and
     * stoe stores, as the send tests check.
     */
    private static TD_translator_SnapChathead chathead(String type, String msg1, String msg2) {
        TD_translator_SnapChathead row = new TD_translator_SnapChathead();
        row.language = type;
        row.sourceText = msg1;
        row.translatedText = msg2;
        return row;
    }

    private void settle() {
        settle(executor);
    }

    @Test
    public void openListsStoredRowsNewestAtTheBottom() throws Exception {
        // Both rows are stored before a second activity is built, so its first load finds them.
        inBackground(() -> TD_translator_SnapGlobal.getMyDatabase().ChatheadDao().insertUser(chathead("es", "Hi", "مرحبا")));
        inBackground(() -> TD_translator_SnapGlobal.getMyDatabase().ChatheadDao().insertUser(chathead("se", "شكرا", "Thanks")));
        activity = Robolectric.buildActivity(TD_translator_FastChatTranslator.class).setup().get();
        settle();

        assertEquals("English", label(R.id.type1));
        assertEquals("Arabic", label(R.id.type2));
        RecyclerView list = activity.findViewById(R.id.rec_chat);
        assertEquals(2, list.getAdapter().getItemCount());
        // stackFromEnd fills the list from the bottom, putting the last row, the newest, lowest on
        // screen.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).getStackFromEnd());
        // Nothing is laid out otherwise; the plain ints act as UNSPECIFIED measure specs, and
        // layout then fixes the bounds at 480 by 800 pixels so row views exist.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        // Position 1 is the second row inserted above.
        View newest = list.getLayoutManager().findViewByPosition(1);
        assertEquals("شكرا", ((TextView) newest.findViewById(R.id.msg1)).getText().toString());
        assertEquals("Thanks", ((TextView) newest.findViewById(R.id.msg2)).getText().toString());
    }

    @Test
    public void sendTranslatesSourceToTargetAndStoresTheChatRowAndHistory() throws Exception {
        Set<Thread> writers = inputBoxWriters();
        press(R.id.etos, "Good morning. How are you?");
        // Only the test's own thread may have written the input box: the send clears it, and that
        // must happen on the main thread.
        assertEquals(Set.of(Thread.currentThread()), writers);

        List<TD_translator_SnapChathead> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("es", rows.get(0).language);
        assertEquals("Good morning. How are you?", rows.get(0).sourceText);
        // TranslateStandIn splits q into "Good morning. " and "How are you?" and marks each with
        // [en>ar]; the expected text is the two marked parts joined in order.
        assertEquals("[en>ar] Good morning. [en>ar] How are you?", rows.get(0).translatedText);
        // A single history record: source language, typed text, target language, translation.
        assertEquals(List.of("English|Good morning. How are you?|Arabic|[en>ar] Good morning. [en>ar] How are you?"), history());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rec_chat)).getAdapter().getItemCount());
        assertEquals("", ((EditText) activity.findViewById(R.id.edittext)).getText().toString());

        // Empty input only raises the toast; the row count stays at 1.
        press(R.id.etos, "");
        assertEquals("Please Write Something......", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void reverseTranslatesTargetToSource() throws Exception {
        Set<Thread> writers = inputBoxWriters();
        press(R.id.stoe, "مرحبا");
        assertEquals(Set.of(Thread.currentThread()), writers);
        assertEquals("", ((EditText) activity.findViewById(R.id.edittext)).getText().toString());

        List<TD_translator_SnapChathead> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("se", rows.get(0).language);
        // stoe reverses the direction, so the mark is [ar>en] and the stored type is "se".
        assertEquals("[ar>en] مرحبا", rows.get(0).translatedText);
        assertEquals(List.of("Arabic|مرحبا|English|[ar>en] مرحبا"), history());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rec_chat)).getAdapter().getItemCount());

        press(R.id.stoe, "");
        assertEquals("Please Write Something......", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void swapFlipsLabelsAndDirection() throws Exception {
        // After one swap, etos translates Arabic to English: "One" becomes "[ar>en] One" with type
        // "se"; swapping back makes "Two" become "[en>ar] Two" with type "es".
        activity.findViewById(R.id.swipe).performClick();
        assertEquals("Arabic", label(R.id.type1));
        assertEquals("English", label(R.id.type2));
        press(R.id.etos, "One");

        activity.findViewById(R.id.swipe).performClick();
        assertEquals("English", label(R.id.type1));
        assertEquals("Arabic", label(R.id.type2));
        press(R.id.etos, "Two");

        List<TD_translator_SnapChathead> rows = rows();
        assertEquals("se", rows.get(0).language);
        assertEquals("[ar>en] One", rows.get(0).translatedText);
        assertEquals("es", rows.get(1).language);
        assertEquals("[en>ar] Two", rows.get(1).translatedText);
    }

    @Test
    public void failedTranslationStoresNothingAndStillReloads() throws Exception {
        RecyclerView list = activity.findViewById(R.id.rec_chat);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // A base address under which the server answers no translation, so the request fails.
        TD_translator_KConfig.translateHost = service.address() + "/missing";
        press(R.id.etos, "Hello");
        // A new adapter shows the list was reloaded even though the translation failed.
        assertNotSame(before, list.getAdapter());

        // With the server stopped, the second press fails at connection time instead.
        service.stop();
        TD_translator_KConfig.translateHost = service.address();
        press(R.id.etos, "Hello");

        // Neither failure may leave a chat row, a history record or a listed row.
        assertEquals(0, rows().size());
        assertEquals(0, history().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void backButtonAndBackKeyFinish() {
        activity.findViewById(R.id.goback).performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(TD_translator_FastChatTranslator.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        // The test environment starts with a connected active network; clearing the active network
        // info makes isOnline report false.
        assertTrue(activity.isOnline());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }

    @Test
    public void chatStoreInsertsListsAndDeletes() throws Exception {
        TD_translator_SnapChatheadDao dao = TD_translator_SnapGlobal.getMyDatabase().ChatheadDao();
        // insertUser returns the new row's id, and two inserts must get different ids.
        Long first = inBackground(() -> dao.insertUser(chathead("es", "a", "b")));
        Long second = inBackground(() -> dao.insertUser(chathead("se", "c", "d")));
        assertNotEquals(first, second);
        assertEquals(2, rows().size());

        // Only chatheadId is set, and the test shows that is enough for deleteUser to remove the
        // first row and keep the second.
        TD_translator_SnapChathead gone = new TD_translator_SnapChathead();
        gone.chatheadId = first;
        inBackground(() -> { dao.deleteUser(gone); return null; });
        List<TD_translator_SnapChathead> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(second, rows.get(0).chatheadId);
        assertEquals("c", rows.get(0).sourceText);
    }
}
