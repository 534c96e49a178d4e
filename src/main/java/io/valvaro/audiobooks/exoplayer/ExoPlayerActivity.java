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

import b.f.b.a.B;
import b.f.b.a.J;
import b.f.b.a.L;
import b.f.b.a.g_2;
import b.f.b.a.h_2;
import b.f.b.a.i.C;
import b.f.b.a.i.i_2;
import b.f.b.a.j_2;
import b.f.b.a.k.d_2;
import b.f.b.a.k.j;
import b.f.b.a.l.k;
import b.f.b.a.l.m;
import b.f.b.a.m.F;
import b.f.b.a.z;

import com.google.android.exoplayer2.ui.PlayerView;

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
        implements B.b_2 {

    BookDatabase bookStorage = new BookDatabase();
    Book book;
    J player;
    PlayerView playerView;
    ProgressBar progressBar;
    Handler mHandler;
    Runnable pendingTask;
    boolean prepared;
    private Storage storage;
    private CompositeDisposable subscriptions = new CompositeDisposable();

    public static Intent newIntent(Context activity, Book book) {
        // The book goes through the shared holder rather than the Intent, so onCreate only sees it
        // if this ran first.
        BookHolder.holder.setBook(book);
        return new Intent(activity, ExoPlayerActivity.class);
    }

    private OkHttpClient getHttpClient() {
        return MainApplication.httpClient.get();
    }

    private void initPlayer() {
        if (player == null) {
            b.f.b.a.e_2 loadControl = new b.f.b.a.e_2(new k(true, 16), 15000, 50000, 2500, 5000, -1, true);
            d_2 trackSelector = new d_2(new b.f.b.a.k.a_2.a_3(new m()));
            player = j_2.a(new g_2(this), trackSelector, loadControl);
            playerView.setPlayer(player);
        }
    }

    // Local file first, then an already known link, otherwise asks Yandex Disk for a download link
    @SuppressLint("BinaryOperationInTimber")
    private Single<Boolean> resolveAudioLink() {
        File audioFile = new File(getExternalFilesDir(null), book.getCurrent().getFilename());
        if (audioFile.exists()) {
            book.getCurrent().local = true;
            // A local file is played through its file URI, so prepareMedia takes the same Uri form
            // as for a remote link.
            book.getCurrent().link = Uri.fromFile(audioFile).toString();
            return Single.just(true);
        } else if (!TextUtils.isEmpty(book.getCurrent().link)) {
            book.getCurrent().local = false;
            return Single.just(true);
        } else {
            Timber.d("Searching in yandex disk audio: %s", book.getCurrentAudio());
            return Single.fromCallable(() -> {
                book.getCurrent().local = false;
                try {
                    Request.Builder request = new Request.Builder();
                    request.header("Authorization", "OAuth " + storage.getString("token"));
                    // The audio path is URL-encoded as UTF-8, because it is passed as a query
                    // parameter.
                    request.url("https://cloud-api.yandex.net/v1/disk/resources/download?path=" + URLEncoder.encode(book.getCurrentAudio(), "UTF-8"));
                    request.tag("AUDIO");
                    Response response = getHttpClient().newCall(request.build()).execute();
                    // A missing "href" throws JSONException and the lookup yields false, so no
                    // media is prepared.
                    book.getCurrent().link = new JSONObject(response.body().string()).getString("href");
                    Timber.d("Download current audio link: " + book.getCurrent().link);
                    // The link stays on the current record, so the next call takes the cached-link
                    // branch and skips the request.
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
            player.a(false);
            player.j();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.a();
            player = null;
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.a(true);
            player.j();
        }
    }

    private void savePosition() {
        if (book == null) {
            return;
        }
        book.record =  book.getCurrent().id;
        // The position is narrowed to int milliseconds, so it holds at most 2,147,483,647 ms,
        // about 596 hours.
        book.playPosition = prepared ? (int) player.getCurrentPosition() : book.playPosition;
        book.lastRead = System.currentTimeMillis();
        bookStorage.saveBook(book).subscribe();
    }

    private void startPlayback() {
        initPlayer();
        // The player is created even without a book, so playerView always has one attached.
        if (book == null) {
            return;
        }
        subscriptions.clear();
        subscriptions.add(resolveAudioLink().subscribe(found -> runOnUiThread(() -> {
                    // The callback switches to the UI thread before touching the player; a false
                    // result leaves nothing prepared.
                    if (found) {
                        prepareMedia(Uri.parse(book.getCurrent().link));
                    }
                }
        )));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exo_player);
        // The database is opened before startPlayback, since every later savePosition writes
        // through bookStorage.
        bookStorage.open(getApplicationContext(), "audiobooks.db", 1);
        storage = new Storage(getApplicationContext());
        playerView = findViewById(R.id.videoFullScreenPlayer);
        progressBar = findViewById(R.id.spinnerVideoDetails);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Without a book in the holder, book stays null and both savePosition and startPlayback
        // return early.
        if (BookHolder.holder.getBook() != null) {
            book = BookHolder.holder.getBook();
        }
        startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving must come before the release, because savePosition reads the position from player
        // and releasePlayer sets player to null.
        savePosition();
        releasePlayer();
        subscriptions.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePosition();
        pausePlayer();
        if (pendingTask != null) {
            mHandler.removeCallbacks(pendingTask);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Saving here keeps the stored record current before playback resumes after the activity
        // was stopped.
        savePosition();
        resumePlayer();
    }

    private void prepareMedia(Uri mediaUri) {
        b.f.b.a.l.o dataSourceFactory = new b.f.b.a.l.o(this, F.a(this, getString(R.string.app_name)), new m());
        player.a(new i_2.c_2(dataSourceFactory).a(mediaUri));
        prepared = true;
        player.a(true);
        player.b(this);
        player.a(book.playPosition);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2: // buffering
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                progressBar.setVisibility(View.GONE);
                // Saving when playback becomes ready records the track that actually started and
                // refreshes lastRead.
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

    @Override
    public void a() {

    }

    @Override
    public void a(L timeline, Object manifest, int reason) {

    }

    @Override
    public void a(h_2 error) {

    }

    @Override
    public void a(C trackGroups, j trackSelections) {

    }

    @Override
    public void a(z parameters) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void b(boolean shuffleModeEnabled) {

    }

    @Override
    public void c(int positionDiscontinuityReason) {

    }
}
