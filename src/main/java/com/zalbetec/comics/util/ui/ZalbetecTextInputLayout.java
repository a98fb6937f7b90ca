/*
 * Text input layout that tracks a validation state alongside the error text it shows: normal,
 * valid or failed. validate reads the trimmed text, checks it by validator code and sends the
 * outcome through setValid, setError or resetState. Each of those sets the state, switches the
 * error text style and shows the message. Callers read the outcome from validate's return value,
 * isValid or getActiveState.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;

import com.zalbetec.comics.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class ZalbetecTextInputLayout extends TextInputLayout {

    // No validation message shown
    private static final int STATE_NORMAL = 1;
    // Input passed validation
    private static final int STATE_ACTIVE = 2;
    // Input failed validation
    private static final int STATE_INACTIVE = 3;

    /**
     * Starts at normal; only setValid, setError and resetState change it.
     */
    private int activeState = STATE_NORMAL;
    private Typeface typeface;

    public ZalbetecTextInputLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    private void initTypeface() {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        // Applying the normal state at construction gives the error area its normal text style
        // before any validation.
        resetState();
    }

    public int getActiveState() {
        return activeState;
    }

    public boolean isValid() {
        return activeState == STATE_ACTIVE;
    }

    public void setValid(CharSequence message) {
        activeState = STATE_ACTIVE;
        setErrorTextAppearance(R.style.InputError_Valid);
        super.setError(message);
    }

    @Override
    public void setError(CharSequence errorMessage) {
        // Because this overrides setError, any call to it, including from outside validate, marks
        // the input as failed.
        activeState = STATE_INACTIVE;
        setErrorTextAppearance(R.style.InputError_Error);
        super.setError(errorMessage);
    }

    public void resetState() {
        activeState = STATE_NORMAL;
        setErrorTextAppearance(R.style.InputError_Normal);
        // Calls super directly so clearing the message skips the override and does not flip the
        // state to failed.
        super.setError("");
    }

    public String getText() {
        // Trimmed, so '  abc  ' counts as three characters; requires an attached EditText.
        return getEditText().getText().toString().trim();
    }

    public void clearText() {
        getEditText().setText("");
    }

    public boolean validate(int inputValidator, boolean optional) {
        String input = getText();

        // When optional is true, an empty input still goes through the validator switch: plain
        // text, e-mail, display name and password reject it, and only the phone check and unknown
        // codes accept it.
        if(!optional && TextUtils.isEmpty(input)) {
            setError(getContext().getString(R.string.message_input_empty_field));
        } else {
            switch (inputValidator) {
                default:
                    resetState();
                    break;

                case 3: // Plain text
                    if(input.length() == 0) {
                        setError(getContext().getString(R.string.message_input_empty_field));
                    } else {
                        setValid(getContext().getString(R.string.message_input_valid));
                    }
                    break;

                case 2: // E-mail
                    if(!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                        setError(getContext().getString(R.string.message_input_invalid_email));
                    } else {
                        setValid(getContext().getString(R.string.message_input_valid));
                    }
                    break;

                case 4: // Phone
                    // Every character must be a digit, whitespace, plus or hyphen; e.g. '555 1234'
                    // (8 chars) is valid, while '12345' fails the 7-character minimum first.
                    String phonePattern = "^((?=[0-9\\s+-]).)*$";
                    Pattern compiledPattern = Pattern.compile(phonePattern);

                    if(input.length() == 0) {
                        resetState();
                    } else if(input.length() < 7) {
                        setError(getContext().getString(R.string.label_error_min_phone));
                    } else if(input.length() > 20) {
                        setError(getContext().getString(R.string.label_error_max_phone));
                    } else if(!compiledPattern.matcher(input).matches()) {
                        setError(getContext().getString(R.string.label_error_invalid_phone));
                    } else {
                        setValid(getContext().getString(R.string.message_input_valid));
                    }
                    break;

                case 1: // Display name
                    if(input.length() == 0) {
                        setError(getContext().getString(R.string.label_error_name_cannot_empty));
                    } else if(input.length() > 20) {
                        setError(getContext().getString(R.string.label_error_max_name));
                    } else if(input.length() < 5) {
                        setError(getContext().getString(R.string.label_error_min_name));
                    } else {
                        setValid(getContext().getString(R.string.label_display_name_valid));
                    }
                    break;

                case 0: // Password
                    // A 7-character password is rejected; 8 or more passes, with no other rule
                    // applied.
                    if(input.length() < 8) {
                        setError(getContext().getString(R.string.message_input_password_length));
                    } else {
                        setValid(getContext().getString(R.string.message_input_valid));
                    }
                    break;
            }
        }

        // Normal counts as passing, so unknown validator codes and an empty optional phone return
        // true without being marked valid.
        return activeState != STATE_INACTIVE;
    }
}
