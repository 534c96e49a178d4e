/*
 * Robolectric tests for ExoPlayerActivity, run against the silent player stub. Each test starts
 * the activity with a Book, advances the main looper to move playback time, and reads saved
 * progress back from audiobooks.db. The io scheduler is a TestScheduler, so background work runs
 * only at triggerActions.
 */
package io.valvaro.audiobooks.exoplayer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import disk.YandexDisk;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.valvaro.audiobooks.MainApplication;
import io.valvaro.audiobooks.models.Audio;
import io.valvaro.audiobooks.models.Book;

import java.io.File;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Book book = new Book();
    private final Audio audio = new Audio();
    private final TestScheduler io = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Track 7 is added second, after a blank track with id 0, so it is current only by
        // matching record.
        audio.id = book.record = 7;
        book.playPosition = 3000;
        audio.path = "/Books/My Tale/01.mp3";
        book.audios.add(new Audio());
        book.audios.add(audio);
    }

    private ActivityController<ExoPlayerActivity> start(Book book) {
        return Robolectric.buildActivity(ExoPlayerActivity.class, ExoPlayerActivity.newIntent(app, book)).setup();
    }

    /**
     * Sums saved positions for record 7 with a nonzero last_read, then empties the table so the
     * next call sees only newer saves.
     */
    private long takeSaved() {
        var db = app.openOrCreateDatabase("audiobooks.db", 0, null);
        long saved = db.compileStatement("SELECT sum(play_position) FROM books WHERE record = 7 AND last_read > 0").simpleQueryForLong();
        db.delete("books", null, null);
        db.close();
        return saved;
    }

    @Test
    public void withoutABookPlaysAndSavesNothing() {
        // With no book the window still goes fullscreen and the stub player stays idle in state 1.
        var controller = start(null);
        assertNotEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(1, controller.get().player.getPlaybackState());
        controller.pause().stop().destroy();
        assertEquals(0, takeSaved());
    }

    @Test
    public void savesWhenReadyAndOnPauseRestartAndDestroy() {
        audio.link = "http://localhost/01.mp3";
        var controller = start(book);
        View spinner = controller.get().progressBar;
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The stub turns ready after 500 ms, which hides the spinner and saves the stored 3000 ms
        // position.
        idleMainLooper(500, MILLISECONDS);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(3000, takeSaved(), 50);
        idleMainLooper(1000, MILLISECONDS);
        // One played second adds 1000 ms, so pausing saves about 4000; the 50 ms delta absorbs
        // looper timing.
        controller.pause().stop();
        assertEquals(4000, takeSaved(), 50);
        idleMainLooper(5000, MILLISECONDS);
        // The five stopped seconds add nothing, so restart saves 4000; one more played second
        // makes destroy save 5000.
        controller.restart();
        assertEquals(4000, takeSaved(), 50);
        idleMainLooper(1000, MILLISECONDS);
        controller.destroy();
        assertEquals(5000, takeSaved(), 50);
    }

    @Test
    public void playsTheLocalCopyElseAYandexDiskLink() throws Exception {
        // Token "key" in the storage preferences matches the disk stub's token, so its
        // Authorization check can pass.
        app.getSharedPreferences("storage", 0).edit().putString("token", "key").commit();
        MainApplication.httpClient.set(new OkHttpClient.Builder().addInterceptor(new YandexDisk(app.getCacheDir(), "key")).build());
        // No file exists under the cache dir yet, so the stub answers 404 and the player stays in
        // state 1.
        var failed = start(book);
        io.triggerActions();
        assertEquals(1, failed.get().player.getPlaybackState());
        File file = new File(app.getCacheDir(), audio.path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Destroying before io work runs leaves the link unset and the position unchanged.
        start(book).destroy();
        io.triggerActions();
        assertNull(audio.link);
        assertEquals(3000, book.playPosition);
        start(book);
        io.triggerActions();
        assertEquals(file.toURI().toString(), audio.link);
        // A same-named file in the external files dir counts as a local copy: it plays at once,
        // reaching state 2 without io work, and its Uri becomes the link.
        File copy = new File(app.getExternalFilesDir(null), "01.mp3");
        copy.createNewFile();
        assertEquals(2, start(book).get().player.getPlaybackState());
        assertEquals(Uri.fromFile(copy).toString(), audio.link);
    }
}
