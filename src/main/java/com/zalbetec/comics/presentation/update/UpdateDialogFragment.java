/*
 * Shows the update dialog, where an action button opens the store page through StateView.openStore
 * and a cancel image dismisses the dialog. Clicks reach the two package-private methods through
 * method references set up in onCreateView.
 */
package com.zalbetec.comics.presentation.update;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalbetec.comics.R;
import com.zalbetec.commons.stateview.StateView;

public class UpdateDialogFragment extends DialogFragment {
  public static UpdateDialogFragment newInstance() {
    Bundle args = new Bundle();
    UpdateDialogFragment fragment = new UpdateDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run here, before the dialog is created, for the transparent theme to take
    // effect.
    setStyle(1, R.style.TransparentDialog);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The view is inflated without attaching it to the container, because the dialog attaches it
    // itself.
    View view = inflater.inflate(R.layout.dialog_update, container, false);
    Button updateButton = view.findViewById(R.id.btnAction);
    ImageView cancelView = view.findViewById(R.id.imgCancel);
    updateButton.setOnClickListener(this::onUpdateClicked);
    cancelView.setOnClickListener(this::onCancelClicked);
    return view;
  }

  private void onUpdateClicked(View view)
  {
    openUpdatePage();
  }

  private void onCancelClicked(View view)
  {
    closeDialog();
  }

  void openUpdatePage()
  {
    Context context;
    FragmentActivity activity = getActivity();
    // getActivity is null once the fragment is detached, so a late click does nothing instead of
    // opening the store without a context.
    if (activity == null) { return; }
    context = activity;
    StateView.openStore(context);
  }

  void closeDialog()
  {
    dismiss();
  }
}
