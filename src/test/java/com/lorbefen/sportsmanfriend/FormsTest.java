/*
 * Fills in the event filters and the create-event form through their block dialogs, then checks
 * the text each block shows. Clicking a block opens its dialog, which open takes as the latest
 * dialog and keeps in the dialog field for press and the picker helpers. Apply writes the block
 * and Cancel leaves it unchanged. Other tests check that Clear and Save start a fresh screen, that
 * the time dialog keeps its end after its start, and that photos from the gallery and the camera
 * are added as squares.
 */
package com.lorbefen.sportsmanfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.google.android.material.slider.RangeSlider;
import com.lorbefen.sportsmanfriend.view.fragments.CreateEventFragment;
import com.lorbefen.sportsmanfriend.view.fragments.EventFiltersFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Jobs 6-8: the filters, the create-event form and their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends AppTestBase {
    /**
     * The dialog that open opened last; press and the tests' lookups act on it.
     */
    private Dialog dialog;

    @Before
    public void startApp() {
        start();
    }

    private <T extends View> T open(int blockId, int viewId) {
        click(blockId);
        dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(viewId);
    }

    private void press(int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    private void range(int blockId, float from, float to) {
        RangeSlider slider = open(blockId, R.id.rangeSlider);
        slider.setValues(from, to);
        press(R.id.btn_apply);
    }

    /**
     * Sets the minute before the hour. The time dialog reacts to each change, so this order
     * decides where it moves the other picker, as timeDialogKeepsTheEndAfterTheStart traces.
     */
    private void time(TimePicker picker, int hour, int minute) {
        picker.setMinute(minute);
        picker.setHour(hour);
    }

    /**
     * Choice views carry tags such as "2,Женский", and the block then shows the part after the
     * comma.
     */
    private void choose(int blockId, String tag) {
        open(blockId, R.id.btn_apply).getRootView().findViewWithTag(tag).performClick();
        press(R.id.btn_apply);
    }

    @Test
    public void filterDialogsWriteTheirBlocksAndClearGivesAFreshScreen() {
        click(R.id.btnFilters);
        time(open(R.id.durationBlock, R.id.timePickerStart), 1, 30);
        press(R.id.btn_apply);
        range(R.id.ageBlock, 18, 35);
        choose(R.id.genderBlock, "2,Женский");
        range(R.id.levelBlock, 1.5f, 3);
        // The duration comes from the start picker and is shown as hours and minutes, and levels
        // are shown with one decimal.
        assertEquals("До 1 часов 30 минут", text(R.id.durationBlockText));
        assertEquals("18 - 35", text(R.id.ageBlockText));
        assertEquals("Женский", text(R.id.genderBlockText));
        assertEquals("1.5 - 3.0", text(R.id.levelBlockText));

        Fragment filters = shown();
        // Clear replaces the filters with a new instance whose blocks show the empty mark again.
        click(R.id.btnClear);
        assertTrue(shown() instanceof EventFiltersFragment);
        assertNotSame(filters, shown());
        assertEquals("—", text(R.id.ageBlockText));
        activity().onBackPressed();
        idle();
        assertTrue(shown() instanceof MapFragment);
        // A single child shows that the map replaced the filters rather than being laid over them.
        assertEquals(1, ((ViewGroup) activity().findViewById(R.id.frameWindow)).getChildCount());
    }

    @Test
    public void createFormDialogsWriteTheirBlocks() {
        select(R.id.create);
        range(R.id.memberLimitsBlock, 2, 10);
        range(R.id.levelBlock, 1.5f, 3);
        range(R.id.ageLimitBlock, 18, 35);
        choose(R.id.sportBlock, "2,Баскетбол");
        choose(R.id.genderBlock, "2,Женский");

        // Calendar months are zero-based, so 2 is March, and the expected text is formatted with
        // the default locale.
        long date = new GregorianCalendar(2027, 2, 5).getTimeInMillis();
        String dateText = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date);
        ((CalendarView) open(R.id.dayBlock, R.id.calendar)).setDate(date);
        press(R.id.btn_apply);
        ((CalendarView) open(R.id.endRegistrationBlock, R.id.calendar)).setDate(date);
        time(dialog.findViewById(R.id.timePickerEnd), 23, 5);
        press(R.id.btn_apply);
        // The end is set to 18:30 before the start is set to 09:05, so the start stays ahead of
        // the end and neither picker is moved.
        TimePicker end = open(R.id.timeBlock, R.id.timePickerEnd);
        time(end, 18, 30);
        time(dialog.findViewById(R.id.timePickerStart), 9, 5);
        press(R.id.btn_apply);
        // Applying the location dialog without moving its map gives the coordinates of its centre,
        // which the pattern expects near 55.752 and 37.615.
        open(R.id.eventLocationBlock, R.id.dialog_map);
        press(R.id.btn_apply);

        assertEquals("2 - 10", text(R.id.memberLimitsBlockText));
        assertEquals("1.5 - 3.0", text(R.id.levelBlockText));
        assertEquals("18 - 35", text(R.id.ageLimitBlockText));
        assertEquals("Баскетбол", text(R.id.sportBlockText));
        assertEquals("Женский", text(R.id.genderBlockText));
        assertEquals(dateText, text(R.id.dayBlockText));
        assertEquals(dateText + " 23:05", text(R.id.endRegistrationBlockText));
        assertEquals("09:05 - 18:30", text(R.id.timeBlockText));
        assertTrue(text(R.id.eventLocationBlockText), text(R.id.eventLocationBlockText)
                .matches("latitude: 55\\.752\\d* longitude: 37\\.615\\d*"));
        assertNotNull(((ImageView) activity().findViewById(R.id.shapeableImageView)).getDrawable());
    }

    /**
     * Cancel must close the dialog without touching the block, and Save must leave a new, empty
     * form.
     */
    @Test
    public void cancelChangesNothingAndSaveGivesAFreshForm() {
        select(R.id.create);
        range(R.id.memberLimitsBlock, 2, 10);
        RangeSlider slider = open(R.id.memberLimitsBlock, R.id.rangeSlider);
        slider.setValues(5f, 20f);
        press(R.id.btn_cancel);
        assertEquals("2 - 10", text(R.id.memberLimitsBlockText));
        assertTrue(!dialog.isShowing());

        Fragment form = shown();
        click(R.id.btnSave);
        assertTrue(shown() instanceof CreateEventFragment);
        assertNotSame(form, shown());
        assertEquals("—", text(R.id.memberLimitsBlockText));
    }

    /**
     * Traced through the asserts: with the end at 10:50, moving the start to 11:10 moves only the
     * end's hour, giving 11:50. Pulling the end to 9:45 while the start is 10:20 moves the start
     * to 9:20.
     */
    @Test
    public void timeDialogKeepsTheEndAfterTheStart() {
        select(R.id.create);
        TimePicker end = open(R.id.timeBlock, R.id.timePickerEnd);
        TimePicker start = dialog.findViewById(R.id.timePickerStart);
        time(end, 23, 59);
        time(start, 10, 20);
        time(end, 10, 50);
        time(start, 11, 10);
        assertEquals(11, (int) end.getHour());
        assertEquals(50, (int) end.getMinute());

        time(start, 10, 20);
        time(end, 11, 45);
        end.setHour(9);
        assertEquals(9, (int) start.getHour());
        assertEquals(20, (int) start.getMinute());
        press(R.id.btn_apply);
        assertEquals("09:20 - 09:45", text(R.id.timeBlockText));

        end = open(R.id.timeBlock, R.id.timePickerEnd);
        start = dialog.findViewById(R.id.timePickerStart);
        time(end, 23, 59);
        time(start, 8, 30);
        time(end, 9, 20);
        // From 08:30 - 09:20, a start of 10:30 sets the end's hour to 10, which is still not after
        // the start, so the end becomes one minute later, 10:31.
        start.setHour(10);
        assertEquals("10:30 - 10:31", times(start, end));
        start.setMinute(59);
        assertEquals("10:59 - 11:00", times(start, end));
        // Pulling the end to 10:00 while the start is 10:59 puts the start one minute before the
        // end, at 09:59.
        end.setHour(10);
        end.setMinute(0);
        assertEquals("09:59 - 10:00", times(start, end));
    }

    private static String times(TimePicker start, TimePicker end) {
        return String.format(Locale.ROOT, "%02d:%02d - %02d:%02d", start.getHour(), start.getMinute(), end.getHour(), end.getMinute());
    }

    /**
     * Registers a blank PNG of the given size under a content URI, so reading that URI through the
     * activity's ContentResolver returns this image.
     */
    private Uri image(String name, int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/" + name);
        shadowOf(activity().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /**
     * Delivers an OK result with the given data to the most recent launch-for-result, through the
     * activity's result registry.
     */
    private void answer(Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity()).getNextStartedActivityForResult();
        activity().getActivityResultRegistry().dispatchResult(started.requestCode, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Native graphics mode makes the bitmaps really decoded and cropped. Gallery images of 40x20
     * and 30x60 and a camera bitmap of 50x30 give squares with sides of 20, 30 and 30, each shown
     * 100dp wide.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosFromTheGalleryAndTheCameraAreAddedAsSquares() {
        // The map asked for permissions at the start; its answer comes back before the others.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        select(R.id.create);
        click(R.id.btn_get_image_from_galary);
        Intent picked = new Intent();
        ClipData clipData = ClipData.newRawUri("photos", image("a", 40, 20));
        clipData.addItem(new ClipData.Item(image("b", 30, 60)));
        picked.setClipData(clipData);
        answer(picked);
        click(R.id.btn_get_image_from_camera);
        answer(new Intent().putExtra("data", Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888)));

        LinearLayout photos = activity().findViewById(R.id.photo_container);
        assertEquals(3, photos.getChildCount());
        int[] sides = {20, 30, 30};
        for (int i = 0; i < 3; i++) {
            ImageView photo = (ImageView) photos.getChildAt(i);
            Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            assertEquals(sides[i], bitmap.getWidth());
            assertEquals(sides[i], bitmap.getHeight());
            assertEquals(PhotoHelperClass.dpToPx(100, activity()), photo.getLayoutParams().width);
        }
    }
}
