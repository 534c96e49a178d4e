/*
 * Plays the current audio entry of a book full screen with ExoPlayer and stores where the listener
 * stopped. onCreate takes the book left in BookHolder by newIntent, opens the book database and
 * calls startPlayback. startPlayback resolves a playable link from a local file, a stored link or
 * a cloud download link fetched on an IO thread. It then prepares the media on the UI thread and
 * seeks to the saved position. The prepared flag decides whether savePosition reads the player or
 * keeps the stored position, and lifecycle callbacks save the position and pause, resume or
 * release the single player instance.
 */
package io.valvaro.audiobooks.exoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.valvaro.audiobaza6.R;
import io.valvaro.audiobooks.MainApplication;
import io.valvaro.audiobooks.Storage;
import io.valvaro.audiobooks.database.BookDatabase;
import io.valvaro.audiobooks.holders.BookHolder;
import io.valvaro.audiobooks.models.Book;

import java.io.File;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

public class ExoPlayerActivity extends AppCompatActivity
        implements Player.EventListener {

    /**
     * Backs savePosition and is opened in onCreate, so saves depend on that open having happened.
     */
    BookDatabase bookStorage = new BookDatabase();
    Book book;
    SimpleExoPlayer player;
    PlayerView playerView;
    ProgressBar progressBar;
    Handler mHandler;
    Runnable pendingTask;
    /**
     * Becomes true once prepareMedia has handed a source to the player; until then savePosition
     * keeps book.playPosition unchanged.
     */
    boolean prepared;
    private Storage storage;
    /**
     * Holds the pending link lookup; clearing it drops a result that has not arrived yet, so stale
     * lookups cannot prepare media.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Passes the book through the static BookHolder rather than intent extras; onCreate reads it
     * back, so this must run before the activity starts.
     */
    public static Intent newIntent(Context activity, Book book) {
        BookHolder.holder.setBook(book);
        return new Intent(activity, ExoPlayerActivity.class);
    }

    private OkHttpClient getHttpClient() {
        return MainApplication.httpClient.get();
    }

    /**
     * Builds the player at most once, and later calls keep the existing instance. Per the
     * DefaultLoadControl argument order, it buffers 15 to 50 seconds, starts after 2.5 s and
     * resumes 5 s after a rebuffer, with no byte target and time taking priority over size.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(true, 16), 15000, 50000, 2500, 5000, -1, true);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
            playerView.setPlayer(player);
        }
    }

    // Local file first, then an already known link, otherwise asks Yandex Disk for a download link
    @SuppressLint("BinaryOperationInTimber")
    private Single<Boolean> resolveAudioLink() {
        // The file is looked up by the entry's filename in the app's external files directory; if
        // it exists, its file URI replaces the link.
        File audioFile = new File(getExternalFilesDir(null), book.getCurrent().getFilename());
        if (audioFile.exists()) {
            book.getCurrent().local = true;
            book.getCurrent().link = Uri.fromFile(audioFile).toString();
            return Single.just(true);
        } else if (!TextUtils.isEmpty(book.getCurrent().link)) {
            book.getCurrent().local = false;
            return Single.just(true);
        } else {
            Timber.d("Searching in yandex disk audio: %s", book.getCurrentAudio());
            // The blocking HTTP call is deferred until subscription and runs on the io scheduler.
            // Any exception, such as a network failure or a JSON reply without href, is logged and
            // yields false, so startPlayback then prepares nothing.
            return Single.fromCallable(() -> {
                book.getCurrent().local = false;
                try {
                    Request.Builder request = new Request.Builder();
                    // The token read from Storage under "token" goes into an OAuth header, and the
                    // audio path is URL-encoded as UTF-8 for the query string.
                    request.header("Authorization", "OAuth " + storage.getString("token"));
                    request.url("https://cloud-api.yandex.net/v1/disk/resources/download?path=" + URLEncoder.encode(book.getCurrentAudio(), "UTF-8"));
                    request.tag("AUDIO");
                    Response response = getHttpClient().newCall(request.build()).execute();
                    // Storing the href on the current entry makes the next resolve take the
                    // stored-link branch.
                    book.getCurrent().link = new JSONObject(response.body().string()).getString("href");
                    Timber.d("Download current audio link: " + book.getCurrent().link);
                    return !TextUtils.isEmpty(book.getCurrent().link);
                } catch (Exception e) {
                    Timber.e(e);
                    return false;
                }
            }).subscribeOn(Schedulers.io());
        }
    }

    private void pausePlayer() {
        if (player != null) {
            // Only stops playback from advancing; the prepared media and position are kept.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Nulling the field after release lets initPlayer build a fresh player later.
            player.release();
            player = null;
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void savePosition() {
        if (book == null) {
            return;
        }
        // Records the entry id, the position in milliseconds and the save time. For example, a
        // player at 90,500 ms gives playPosition 90500; the int cast holds positions up to about
        // 24 days.
        book.record = book.getCurrent().id;
        book.playPosition = prepared ? (int) player.getCurrentPosition() : book.playPosition;
        book.lastRead = System.currentTimeMillis();
        bookStorage.saveBook(book).subscribe();
    }

    private void startPlayback() {
        // The player is created before the null-book check, so the view gets a player even when
        // there is nothing to play.
        initPlayer();
        if (book == null) {
            return;
        }
        subscriptions.clear();
        // The result may arrive on an IO thread, so it is posted to the UI thread before the
        // player is touched.
        subscriptions.add(resolveAudioLink().subscribe(found -> runOnUiThread(() -> {
                    if (found) {
                        prepareMedia(Uri.parse(book.getCurrent().link));
                    }
                }
        )));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exo_player);
        bookStorage.open(getApplicationContext(), "audiobooks.db", 1);
        storage = new Storage(getApplicationContext());
        playerView = findViewById(R.id.videoFullScreenPlayer);
        progressBar = findViewById(R.id.spinnerVideoDetails);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // If the holder is empty, book stays null and startPlayback returns after creating the
        // player.
        if (BookHolder.holder.getBook() != null) {
            book = BookHolder.holder.getBook();
        }
        startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The position is saved before release because savePosition reads it from the player.
        savePosition();
        releasePlayer();
        subscriptions.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before pausing, and any task still queued on the handler is
        // cancelled.
        savePosition();
        pausePlayer();
        if (pendingTask != null) {
            mHandler.removeCallbacks(pendingTask);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the stopped state, the position is saved and playback continues.
        savePosition();
        resumePlayer();
    }

    private void prepareMedia(Uri mediaUri) {
        // The data source factory serves both file and http(s) URIs, so local and downloaded links
        // take the same path.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), new DefaultBandwidthMeter());
        player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri));
        // The flag is set right after prepare, so saves triggered by later state changes read the
        // live position.
        prepared = true;
        player.setPlayWhenReady(true);
        player.addListener(this);
        // Seeks to the stored millisecond position, so playback resumes where the last save left
        // it.
        player.seekTo(book.playPosition);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner shows while buffering and hides when ready. Each ready state while playing
        // saves the position, so after a seek or rebuffer the database holds the point where
        // playback resumed.
        switch (playbackState) {
            case 2: // buffering
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                progressBar.setVisibility(View.GONE);
                if (playWhenReady) {
                    savePosition();
                }
                break;
            case 4: // ended
                break;
            case 1: // idle
            default:
                break;
        }
    }

    /**
     * This and the callbacks below satisfy Player.EventListener and do nothing.
     */
    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int positionDiscontinuityReason) {

    }
}
