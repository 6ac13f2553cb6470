/*
 * Drives the record and history screens under Robolectric with fake audio hardware. A shadow
 * microphone source supplies samples, and a listener on the shadow audio track counts the bytes
 * played. Every test starts from a new recordings folder and database. The listener is added
 * before each test and removed after it. Worker threads are awaited with Fixtures.waitFor, which
 * idles the main looper between checks of a condition.
 */
package com.seldefen.voicechanger.activity;

import static com.seldefen.voicechanger.Fixtures.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.seldefen.voicechanger.Fixtures;
import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.config.StorageConfig;
import com.seldefen.voicechanger.db.RecordDao;
import com.seldefen.voicechanger.db.RecordItem;
import com.seldefen.voicechanger.voicelib.changer.VoiceRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Recording through the microphone source, playing back through the audio track, and the history
 * list, each through the screens that the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPlayTest {
    /**
     * Bytes written to any audio track during the current test. Tests read it, or reset it to 0,
     * to tell how much audio got through.
     */
    private final AtomicInteger played = new AtomicInteger();
    /**
     * Called on each write to a shadow track, which may happen off the main thread. That is why
     * the counter is atomic.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener track = (audioTrack, data, format) -> {
        played.addAndGet(data.length);
        try {
            Thread.sleep(5); // about the pace of a real track, so playback can be stopped midway
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    };

    @Before
    public void setUp() throws Exception {
        Fixtures.freshStorage();
        ShadowAudioTrack.addAudioDataListener(track);
    }

    @After
    public void tearDown() {
        // Removing the listener keeps later tests from adding into this instance's counter.
        ShadowAudioTrack.removeAudioDataListener(track);
    }

    /** A microphone that hears a 500 Hz tone in real time. */
    private static void toneSource() {
        // The field t carries over between reads, so successive reads continue one unbroken 500 Hz
        // sine.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                System.arraycopy(Fixtures.tone(500, t, size), 0, data, offset, size);
                t += size;
                try {
                    // Sleeping size/8 ms paces reads at 8000 samples a second. For example, 160
                    // samples take 20 ms.
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @Test
    public void recordWithPresetSavesSpeexFileAndRow() throws Exception {
        toneSource();
        // The checks below expect cell 1's preset: rate 0.72, tempo 0.12, pitch 12 and the alien
        // icon.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(1))
                .setup().get();
        Button start = activity.findViewById(R.id.btn_start);
        start.performClick();
        // The button turning to stop shows that the recording has begun on the worker.
        waitFor(() -> start.getText().toString().equals(activity.getString(R.string.btn_stop)));
        // At the source's pace this records about 300 ms, some 2400 samples, before the second
        // tap.
        Thread.sleep(300);
        start.performClick();
        // Waits for the activity to report the saved path.
        waitFor(() -> activity.lastFile != null);

        assertEquals(activity.getString(R.string.btn_start), start.getText().toString());
        assertEquals(activity.getString(R.string.record_finish) + activity.lastFile, ShadowToast.getTextOfLatestToast());
        File file = new File(activity.lastFile);
        assertEquals(new File(StorageConfig.voiceDir), file.getParentFile());
        // Offset 28 follows the 27-byte Ogg page header and one lacing byte. That is where the
        // Speex header packet starts with its 8-byte identifier, so 36 bytes cover both checks.
        byte[] head = new byte[36];
        try (InputStream in = new FileInputStream(file)) {
            assertEquals(36, in.read(head));
        }
        assertEquals("OggS", new String(head, 0, 4, "US-ASCII"));
        assertEquals("Speex   ", new String(head, 28, 8, "US-ASCII"));
        assertTrue(file.length() > 1000);
        // The row is looked up by the saved path. It must carry the preset exactly, hence the zero
        // tolerances.
        RecordItem row = RecordDao.getInstance(activity).findByPath(activity.lastFile);
        assertEquals(activity.lastFile, row.path);
        assertEquals(0.72f, row.rate, 0f);
        assertEquals(0.12f, row.tempo, 0f);
        assertEquals(12f, row.pitch, 0f);
        assertEquals(R.drawable.icon_item_alien, row.resId);
    }

    @Test
    public void microphoneReadErrorEndsInRecordFailed() throws Exception {
        // Every read fails, so the recorder never gets a sample.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return -3; // AudioRecord.ERROR_INVALID_OPERATION
            }
        });
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(0))
                .setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        String failed = activity.getString(R.string.record_failed);
        // The failure toast comes after the worker has seen the error, so the test polls for it
        // instead of checking at once.
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.btn_start),
                ((Button) activity.findViewById(R.id.btn_start)).getText().toString());
        assertFalse(activity.recorder.isRecording());
    }

    @Test
    public void recordingIntoAFolderThatCannotBeMadeEndsInRecordFailed() throws Exception {
        toneSource();
        // Points storage two levels under folders that do not exist, so saving after recording is
        // expected to fail.
        StorageConfig.voiceDir = StorageConfig.voiceDir + "/missing/VoiceChanger";
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(0))
                .setup().get();
        Button start = activity.findViewById(R.id.btn_start);
        start.performClick();
        waitFor(() -> start.getText().toString().equals(activity.getString(R.string.btn_stop)));
        Thread.sleep(100);
        start.performClick();
        String failed = activity.getString(R.string.record_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // No path is reported when the save fails.
        assertNull(activity.lastFile);
        assertFalse(activity.recorder.isRecording());
    }

    @Test
    public void recordingThatReachesTheLimitLetsTheNextTapStartAgain() throws Exception {
        toneSource();
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(0))
                .setup().get();
        // maxDuration is private, so reflection sets a limit of 500 on this recorder. The
        // recording then ends without a second tap.
        Field limit = VoiceRecorder.class.getDeclaredField("maxDuration");
        limit.setAccessible(true);
        limit.set(activity.recorder, 500);
        try {
            Button start = activity.findViewById(R.id.btn_start);
            String stopText = activity.getString(R.string.btn_stop);
            String startText = activity.getString(R.string.btn_start);
            start.performClick();
            waitFor(() -> start.getText().toString().equals(stopText));
            // The text returns to start with no tap, which shows that the limit ended the
            // recording.
            waitFor(() -> start.getText().toString().equals(startText));
            assertTrue(new File(activity.lastFile).isFile());
            assertFalse(activity.recorder.isRecording());

            // A fresh tap must start again, showing that the limit left the recorder ready.
            start.performClick();
            waitFor(() -> start.getText().toString().equals(stopText));
            waitFor(() -> start.getText().toString().equals(startText));
        } finally {
            // Restored even when a check above fails.
            limit.set(activity.recorder, 0);
        }
    }

    @Test
    public void playShowsStopWhilePlayingAndSecondTapStops() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(0))
                .setup().get();
        // 100 frames of 160 samples at 2 bytes each. A full play must write 100 * 320 bytes.
        activity.lastFile = Fixtures.speexTone("a.spx", 500, 100).getAbsolutePath();
        Button play = activity.findViewById(R.id.btn_play);
        String playText = activity.getString(R.string.btn_play);

        play.performClick();
        // The label flips as soon as the button is tapped, before any audio is written.
        assertEquals(activity.getString(R.string.btn_stop_play), play.getText().toString());
        waitFor(() -> playText.equals(play.getText().toString()));
        assertEquals(100 * 320, played.get());

        played.set(0);
        play.performClick();
        // Waits for the first bytes, so the next tap lands mid-play.
        waitFor(() -> played.get() > 0);
        play.performClick();
        assertEquals(playText, play.getText().toString());
        assertFalse(activity.player.isPlaying());
        // Leaves time for any writes that would follow the stop to reach the counter before it is
        // checked.
        Thread.sleep(100);
        assertTrue(played.get() < 100 * 320);
    }

    @Test
    public void playingAFileThatIsNotSpeexTurnsTheButtonBack() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, ScreensTest.presetIntent(0))
                .setup().get();
        File bad = new File(StorageConfig.voiceDir, "bad.spx");
        // Content that is not an Ogg stream, so no audio can be decoded from it.
        Files.write(bad.toPath(), "not an Ogg file at all".getBytes("US-ASCII"));
        activity.lastFile = bad.getAbsolutePath();
        Button play = activity.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(activity.getString(R.string.btn_stop_play), play.getText().toString());
        // The button must return to play by itself once playback ends without audio.
        waitFor(() -> activity.getString(R.string.btn_play).equals(play.getText().toString()));
        assertEquals(0, played.get());
    }

    @Test
    public void historyListsRecordedFilesPlaysAndDeletes() throws Exception {
        // Both files are on disk but only kept gets a database row. The single list entry shows
        // that the list comes from the rows, not the folder.
        File kept = Fixtures.speexTone("kept.spx", 500, 20);
        Fixtures.speexTone("stray.spx", 500, 20);
        RecordDao dao = RecordDao.getInstance(RuntimeEnvironment.getApplication());
        // playTime 400 matches the file: 20 frames of 160 samples at 8000 Hz last 400 ms. The
        // first argument is a start time in milliseconds, kept as a string.
        dao.insert(new RecordItem("1700000000000", kept.getAbsolutePath(), 400, 1f, 1f, 0f,
                R.drawable.icon_item_kid, 0));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(kept.getAbsolutePath(), ((RecordItem) list.getAdapter().getItem(0)).path);

        // Tapping the row plays its file in full: 20 frames of 320 bytes.
        list.performItemClick(null, 0, 0);
        waitFor(() -> played.get() == 20 * 320);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining must leave the file, the row and the list entry untouched.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept.exists());
        assertTrue(dao.existsByPath(kept.getAbsolutePath()));
        assertEquals(1, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Confirming removes the file and the row, and the list shrinks to empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kept.exists());
        assertFalse(dao.existsByPath(kept.getAbsolutePath()));
        assertEquals(0, list.getAdapter().getCount());
    }
}
