/*
 * Checks navigation and screen behaviour under Robolectric. This covers the splash's result
 * handling, the menu's image links, the spot toast on returning to the menu, and the back-button
 * exit prompt. It also covers the preset grid, the DIY screen's seek bars and refusals, and the
 * record screen's play and exit buttons. Every test starts from fresh storage. presetIntent lets
 * tests here and in the recording tests open the record screen just as a grid tap would.
 */
package com.seldefen.voicechanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldefen.voicechanger.Fixtures;
import com.seldefen.voicechanger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.freshStorage();
    }

    /** The intent that tapping a cell of the preset grid starts. */
    static Intent presetIntent(int position) {
        // Builds a throwaway grid screen, clicks one cell and returns the intent that click
        // started. Callers therefore get the preset's real extras, not hand-made ones.
        ChooseVoiceActivity grid = Robolectric.buildActivity(ChooseVoiceActivity.class).setup().get();
        GridView view = grid.findViewById(R.id.gridView);
        view.performItemClick(null, position, position);
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void splashOpensMenuOnlyForResultCode10045() {
        // The splash is only created, so onActivityResult can be called directly with chosen
        // codes.
        SplashSpotActivity splash = Robolectric.buildActivity(SplashSpotActivity.class).create().get();
        // Any other code, such as 1, must start nothing.
        splash.onActivityResult(0, 1, null);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        splash.onActivityResult(0, 10045, null);
        assertEquals(ChooseActionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuImagesOpenTheirScreensAndHistoryReturnShowsSpotAdOnce() {
        ActivityController<ChooseActionActivity> controller =
                Robolectric.buildActivity(ChooseActionActivity.class).setup();
        ChooseActionActivity menu = controller.get();
        int[] images = {R.id.img_simplevoice, R.id.img_choosevoice, R.id.img_history};
        Class<?>[] screens = {ChooseVoiceActivity.class, DIYActivity.class, HistoryActivity.class};
        for (int i = 0; i < images.length; i++) {
            // Each image must start its own screen: the first opens the preset grid, the second
            // the DIY screen, the third the history.
            menu.findViewById(images[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Stopping and restarting the menu, as on return from another screen, must show the spot
        // toast once.
        controller.pause().stop().restart().start().resume();
        assertEquals("Spot ad", ShadowToast.getTextOfLatestToast());
        // A pause and resume with no stop must not show it again, so the count stays at 1.
        controller.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backShowsExitDialog() {
        ChooseActionActivity menu = Robolectric.buildActivity(ChooseActionActivity.class).setup().get();
        // Runs queued main-thread work so that back is pressed on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        // No must close the dialog, keep the menu open and show no toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());

        menu.onBackPressed();
        // Yes must finish the menu.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void gridCellOpensRecordScreenWithItsPreset() {
        ChooseVoiceActivity grid = Robolectric.buildActivity(ChooseVoiceActivity.class).setup().get();
        // The grid holds six presets.
        assertEquals(6, ((GridView) grid.findViewById(R.id.gridView)).getAdapter().getCount());

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, presetIntent(1)).setup().get();
        ImageView icon = record.findViewById(R.id.img_record);
        assertEquals(R.drawable.icon_item_alien, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0.72f, record.getRate(), 0f);
        assertEquals(0.12f, record.getTempo(), 0f);
        assertEquals(12f, record.getPitch(), 0f);
    }

    @Test
    public void diySeekBarsUpdateLabelsAndZeroRateOrTempoRefusesToRecord() {
        DIYActivity diy = Robolectric.buildActivity(DIYActivity.class).setup().get();
        SeekBar rate = diy.findViewById(R.id.seekbar_Rate);
        SeekBar tempo = diy.findViewById(R.id.seekbar_Tempo);
        // The labels show the mapping used: rate progress 75 reads 0.75, and pitch progress 100
        // reads -2.0.
        rate.setProgress(75);
        ((SeekBar) diy.findViewById(R.id.seekbar_Pitch)).setProgress(100);
        assertEquals("Rate ----> 0.75", ((TextView) diy.findViewById(R.id.text_rate)).getText().toString());
        assertEquals("Pitch ----> -2.0", ((TextView) diy.findViewById(R.id.text_pitch)).getText().toString());

        Button start = diy.findViewById(R.id.btn_start);
        // A zero rate must be refused with the rate toast.
        rate.setProgress(0);
        start.performClick();
        assertEquals(diy.getString(R.string.record_rate_error), ShadowToast.getTextOfLatestToast());
        // Rate is set back to a valid value first, so only the zero tempo is refused here.
        rate.setProgress(100);
        tempo.setProgress(0);
        start.performClick();
        assertEquals(diy.getString(R.string.record_tempo_error), ShadowToast.getTextOfLatestToast());
        // Neither refused tap may leave the recorder running.
        assertFalse(diy.recorder.isRecording());
    }

    @Test
    public void playWithNothingRecordedSaysSoAndExitFinishes() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, presetIntent(0)).setup().get();
        // With no recording made, play must give the empty toast and leave the player stopped.
        record.findViewById(R.id.btn_play).performClick();
        assertEquals(record.getString(R.string.record_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(record.player.isPlaying());
        record.findViewById(R.id.btn_exit).performClick();
        assertTrue(record.isFinishing());
    }
}
