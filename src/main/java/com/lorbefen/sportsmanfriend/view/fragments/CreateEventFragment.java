/*
 * Builds the event creation form. Each tappable block opens its own dialog with this fragment as
 * target. applyInfo accepts the Bundle a dialog returns and uses its FromBlock value to pick which
 * label to update and, for some blocks, which event fields to store. Photos come from the gallery
 * or the camera through startActivityForResult; onActivityResult crops each image to a square and
 * appends it as a thumbnail to the photo row. The save button swaps in a fresh instance of this
 * form. onCreateView must run first, because every listener and applyInfo use the views it looks
 * up.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.BaseFragmentClass;
import com.lorbefen.sportsmanfriend.PhotoHelperClass;
import com.lorbefen.sportsmanfriend.R;
import com.lorbefen.sportsmanfriend.dialogs.AgeLimitDialog;
import com.lorbefen.sportsmanfriend.dialogs.ChoiceOfGenderDialog;
import com.lorbefen.sportsmanfriend.dialogs.ChoiceOfSportDialog;
import com.lorbefen.sportsmanfriend.dialogs.DateOfEventDialog;
import com.lorbefen.sportsmanfriend.dialogs.EndDateOfEventDialog;
import com.lorbefen.sportsmanfriend.dialogs.MemberLimitDialog;
import com.lorbefen.sportsmanfriend.dialogs.RecommendedLevelDialog;
import com.lorbefen.sportsmanfriend.dialogs.SelectLocationDialog;
import com.lorbefen.sportsmanfriend.dialogs.TimeOfEventDialog;

import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements BaseDialogClass.DialogListener so that dialogs given this fragment as target can hand
 * back their results. The fields below keep the chosen values between those callbacks.
 */
public class CreateEventFragment extends BaseFragmentClass implements BaseDialogClass.DialogListener {
    //reference blocks from fragment_create_event layout
    private ConstraintLayout locationBlock;
    private TextView locationBlockText;
    private ShapeableImageView locationBlockImage;

    private ConstraintLayout sportBlock;
    private TextView sportBlockText;

    private ConstraintLayout memberLimitBlock;
    private TextView memberLimitsBlockText;

    private ConstraintLayout dayBlock;
    private TextView dayBlockText;

    private ConstraintLayout timeBlock;
    private TextView timeBlockText;

    private ConstraintLayout endRegistrationBlock;
    private TextView endRegistrationBlockText;

    private ConstraintLayout levelBlock;
    private TextView levelBlockText;

    private ConstraintLayout genderBlock;
    private TextView genderBlockText;

    private ConstraintLayout ageLimitBlock;
    private TextView ageLimitBlockText;

    private ImageButton btnGetImageFromGallery;
    private ImageButton btnGetImageFromCamera;


    //other local vars
    private final int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the camera intent. It differs from RESULT_LOAD_IMAGE (1), so
     * onActivityResult can tell a camera result from a gallery result.
     */
    private final int CAMERA_REQUEST = 1888;
    private Bitmap[] photos;
    private LinearLayout photoContainer;
    private EditText notes;
    private Button saveButton;

    //event data fields
    private double latitude;
    /**
     * Set together with latitude in the LocationBlock case of applyInfo; both stay 0.0 until a
     * location is chosen.
     */
    private double longitude;

    private int sport_id;
    private int min_participants;
    private int max_participants;
    private LocalDateTime event_start;
    private LocalDateTime end_registration;
    private float min_level;
    private float max_level;
    private String gender;
    private int min_age;
    private int max_age;
    private boolean isPublic;
    private String description;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_create_event, container, false);

        locationBlock = v.findViewById(R.id.eventLocationBlock);
        locationBlockText = v.findViewById(R.id.eventLocationBlockText);
        locationBlockImage = v.findViewById(R.id.shapeableImageView);

        sportBlock = v.findViewById(R.id.sportBlock);
        sportBlockText = v.findViewById(R.id.sportBlockText);

        memberLimitBlock = v.findViewById(R.id.memberLimitsBlock);
        memberLimitsBlockText = v.findViewById(R.id.memberLimitsBlockText);

        dayBlock = v.findViewById(R.id.dayBlock);
        dayBlockText = v.findViewById(R.id.dayBlockText);

        timeBlock = v.findViewById(R.id.timeBlock);
        timeBlockText = v.findViewById(R.id.timeBlockText);

        endRegistrationBlock = v.findViewById(R.id.endRegistrationBlock);
        endRegistrationBlockText = v.findViewById(R.id.endRegistrationBlockText);

        levelBlock = v.findViewById(R.id.levelBlock);
        levelBlockText = v.findViewById(R.id.levelBlockText);

        genderBlock = v.findViewById(R.id.genderBlock);
        genderBlockText = v.findViewById(R.id.genderBlockText);

        ageLimitBlock = v.findViewById(R.id.ageLimitBlock);
        ageLimitBlockText = v.findViewById(R.id.ageLimitBlockText);

        btnGetImageFromGallery = v.findViewById(R.id.btn_get_image_from_galary);
        btnGetImageFromCamera = v.findViewById(R.id.btn_get_image_from_camera);

        photoContainer = v.findViewById(R.id.photo_container);
        notes = v.findViewById(R.id.notes);
        saveButton = v.findViewById(R.id.btnSave);

        // Listeners are attached only after every view is looked up, because the lambdas read
        // these fields.
        addClickEventToAllViews();
        return v;
    }

    private void addClickEventToAllViews() {
        sportBlock.setOnClickListener(view -> {
            ChoiceOfSportDialog choiceOfSportDialog = new ChoiceOfSportDialog();
            // setTargetFragment lets the dialog reach this fragment. Request code 0 is shared by
            // every block here, so applyInfo tells blocks apart by the FromBlock value in the
            // bundle, not by the code.
            choiceOfSportDialog.setTargetFragment(this, 0);
            choiceOfSportDialog.show(requireActivity().getSupportFragmentManager(),"choiceOfSportDialog");
        });

        locationBlock.setOnClickListener(view -> {
            SelectLocationDialog selectLocationDialog = new SelectLocationDialog();
            selectLocationDialog.setTargetFragment(this, 0);
            selectLocationDialog.show(requireActivity().getSupportFragmentManager(),"selectLocationDialog");
        });

        memberLimitBlock.setOnClickListener(view -> {
            MemberLimitDialog memberLimitDialog = new MemberLimitDialog();
            memberLimitDialog.setTargetFragment(this, 0);
            memberLimitDialog.show(requireActivity().getSupportFragmentManager(),"memberLimitDialog");
        });

        dayBlock.setOnClickListener(view -> {
            DateOfEventDialog dateOfEventDialog = new DateOfEventDialog();
            dateOfEventDialog.setTargetFragment(this, 0);
            dateOfEventDialog.show(requireActivity().getSupportFragmentManager(),"dateOfEventDialog");
        });

        timeBlock.setOnClickListener(view -> {
            TimeOfEventDialog timeOfEventDialog = new TimeOfEventDialog();
            timeOfEventDialog.setTargetFragment(this, 0);
            timeOfEventDialog.show(requireActivity().getSupportFragmentManager(),"timeOfEventDialog");
        });

        endRegistrationBlock.setOnClickListener(view -> {
            // applyInfo's EndRegistrationBlock case reads DateToText, HourEnd and MinuteEnd from
            // the bundle this dialog's result arrives in.
            EndDateOfEventDialog dateOfEventDialog = new EndDateOfEventDialog();
            dateOfEventDialog.setTargetFragment(this, 0);
            dateOfEventDialog.show(requireActivity().getSupportFragmentManager(),"dateOfEventDialog");
        });

        levelBlock.setOnClickListener(view -> {
            RecommendedLevelDialog recommendedLevelDialog = new RecommendedLevelDialog();
            recommendedLevelDialog.setTargetFragment(this, 0);
            recommendedLevelDialog.show(requireActivity().getSupportFragmentManager(),"recommendedLevelDialog");
        });

        genderBlock.setOnClickListener(view -> {
            ChoiceOfGenderDialog choiceOfGenderDialog = new ChoiceOfGenderDialog();
            choiceOfGenderDialog.setTargetFragment(this, 0);
            choiceOfGenderDialog.show(requireActivity().getSupportFragmentManager(),"choiceOfGenderDialog");
        });

        ageLimitBlock.setOnClickListener(view -> {
            AgeLimitDialog ageLimitDialog = new AgeLimitDialog();
            ageLimitDialog.setTargetFragment(this, 0);
            ageLimitDialog.show(requireActivity().getSupportFragmentManager(),"ageLimitDialog");
        });

        btnGetImageFromGallery.setOnClickListener(view -> {
            Intent intent = new  Intent();
            intent.setType("image/*");
            // With EXTRA_ALLOW_MULTIPLE the picker may return several images, which then arrive as
            // ClipData rather than a single data Uri. onActivityResult handles both shapes.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick which app serves the request. The result comes back
            // tagged with RESULT_LOAD_IMAGE.
            startActivityForResult(Intent.createChooser(intent,"Select Picture"),RESULT_LOAD_IMAGE);
        });

        btnGetImageFromCamera.setOnClickListener(view -> {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the
            // result extras under the key data, which onActivityResult reads.
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        });

        saveButton.setOnClickListener(view -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // A new instance starts with blank labels and default field values, so the form shown
            // after save is empty.
            Fragment myFragment = new CreateEventFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // There is no addToBackStack, so back does not bring the replaced form back.
            fragmentTransaction.commit();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap, squareBitmap;
        Uri imageUri;
        // Both the request code and RESULT_OK must match. A cancelled picker reports
        // RESULT_CANCELED and is ignored.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // Several picked images come as ClipData. When ClipData is null, the single image is
            // taken from getData instead.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    imageUri = clipData.getItemAt(i).getUri();
                    bitmap = PhotoHelperClass.getBitmapFromUri(imageUri, requireActivity());
                    // If getBitmapFromUri returns null, requireNonNull throws NullPointerException
                    // and ends the loop, so later images in the selection are not added.
                    squareBitmap = PhotoHelperClass.cropBitmapToSquare(Objects.requireNonNull(bitmap), requireActivity());
                    // Images are appended in ClipData order, one thumbnail per selected item.
                    addImageToPhotos(squareBitmap);
                }
            }
            else {
                imageUri = data.getData();
                bitmap = PhotoHelperClass.getBitmapFromUri(imageUri, requireActivity());
                squareBitmap = PhotoHelperClass.cropBitmapToSquare(Objects.requireNonNull(bitmap), requireActivity());
                addImageToPhotos(squareBitmap);
            }
        }

        // This is a separate if rather than else: the two request codes differ, so at most one
        // branch runs per result.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // The camera app puts its thumbnail Bitmap in the data extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");

            squareBitmap = PhotoHelperClass.cropBitmapToSquare(photo, requireActivity());
            addImageToPhotos(squareBitmap);
        }
    }

    private void addImageToPhotos(Bitmap bitmap) {
        // Each thumbnail gets its own ImageView, created in the activity context.
        ImageView imageView = new ImageView(requireActivity());
        // setting image size
        imageView.setLayoutParams(new ViewGroup.LayoutParams(PhotoHelperClass.dpToPx(100, requireActivity()), PhotoHelperClass.dpToPx(100, requireActivity())));
        // setPadding takes raw pixels, so this 10 is not scaled through dpToPx like the 100 dp
        // size above.
        imageView.setPadding(10, 0, 0, 0);
        imageView.setImageBitmap(bitmap);
        // add image to the layout
        photoContainer.addView(imageView);
    }


    @Override
    protected boolean hasSavedState() {
        // Reports that this form keeps no state for BaseFragmentClass to restore; getStateToSave
        // returns null to match.
        return false;
    }

    @Override
    protected Bundle getStateToSave() {
        return null;
    }

    /**
     * Updates one block from a dialog's Bundle, with FromBlock picking the case. An unknown value
     * matches no case and changes nothing. A missing FromBlock makes requireNonNull throw
     * NullPointerException. Missing int, float or double keys read as 0, so a block shows zeros
     * rather than failing.
     */
    public void applyInfo(Bundle bundle) {
        switch (Objects.requireNonNull(bundle.getString("FromBlock"))) {
            case ("SportBlock"):
                sportBlockText.setText(bundle.getString("Name"));
                sport_id = bundle.getInt("Id");
                break;
            case ("LocationBlock"):
                // Decodes the screenshot bytes into the block's image. If the screenshot key is
                // missing, the length call throws NullPointerException.
                locationBlockImage.setImageBitmap(BitmapFactory.decodeByteArray(bundle.getByteArray("screenshot"), 0, bundle.getByteArray("screenshot").length));
                // %s with a double prints Double.toString, so 55.5 and 37.25 show as "latitude:
                // 55.5 longitude: 37.25".
                locationBlockText.setText(String.format("latitude: %s longitude: %s", bundle.getDouble("latitude"), bundle.getDouble("longitude")));
                latitude = bundle.getDouble("latitude");
                longitude = bundle.getDouble("longitude");
                break;
            case ("MemberLimitsBlock"):
                // String.format without a Locale uses the default one. LimitFrom 2 and LimitTo 10
                // show as "2 - 10" and are stored as min and max participants.
                memberLimitsBlockText.setText(String.format("%d - %d", bundle.getInt("LimitFrom"), bundle.getInt("LimitTo")));
                max_participants = bundle.getInt("LimitTo");
                min_participants = bundle.getInt("LimitFrom");
                break;
            case ("DayBlock"):
                // Only the label changes here; the text arrives already formatted in DateToText.
                dayBlockText.setText(bundle.getString("DateToText"));
                break;
            case ("TimeBlock"):
                // %02d pads to two digits, so start 9:05 and end 10:30 show as "09:05 - 10:30".
                timeBlockText.setText(String.format("%s - %s",
                        String.format(Locale.getDefault(),"%02d:%02d", bundle.getInt("HourStart"), bundle.getInt("MinuteStart")),
                        String.format(Locale.getDefault(),"%02d:%02d", bundle.getInt("HourEnd"), bundle.getInt("MinuteEnd"))));
                break;
            case ("EndRegistrationBlock"):
                // Joins the date text and a padded time with a space; HourEnd 18 and MinuteEnd 0
                // add "18:00" after the date.
                endRegistrationBlockText.setText(String.format("%s %s",bundle.getString("DateToText"),
                        String.format(Locale.getDefault(),"%02d:%02d", bundle.getInt("HourEnd"), bundle.getInt("MinuteEnd"))));
                break;
            case ("LevelBlock"):
                // %s with a float prints Float.toString, so 2.5f and 4f show as "2.5 - 4.0", and
                // the same values are stored as min and max level.
                levelBlockText.setText(String.format("%s - %s", bundle.getFloat("LimitFrom"), bundle.getFloat("LimitTo")));
                min_level = bundle.getFloat("LimitFrom");
                max_level = bundle.getFloat("LimitTo");
                break;
            case ("GenderBlock"):
                // The shown name is also stored as gender, so the stored value is exactly the text
                // the dialog sent.
                genderBlockText.setText(bundle.getString("Name"));
                gender = bundle.getString("Name");
                break;
            case ("AgeLimitBlock"):
                // Ages are read as ints, so 18 and 35 show as "18 - 35". A missing key reads as 0.
                ageLimitBlockText.setText(String.format("%d - %d", bundle.getInt("LimitFrom"), bundle.getInt("LimitTo")));
                break;
        }
    }
}
