package com.zalbetec.comics.presentation.update;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.c_2;
import androidx.fragment.app.d_2;

import com.zalbetec.comics.R;
import com.zalbetec.commons.stateview.StoreLauncher;

/**
 * Dialog that offers an update: the action button opens the store and the cancel image dismisses
 * it.
 */
public class UpdateDialogFragment extends c_2 {
  public static UpdateDialogFragment newInstance() {
    Bundle args = new Bundle();
    UpdateDialogFragment fragment = new UpdateDialogFragment();
    // The Bundle is empty, and nothing in this class reads arguments back from it.
    fragment.g(args);
    return fragment;
  }

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);
    a(1, R.style.TransparentDialog);
  }
  
  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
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
    d_2 activity = u();
    // When this lookup yields null, the click does nothing and the store is not opened.
    if (activity == null) { return; }
    context = activity;
    StoreLauncher.openStore(context);
  }

  void closeDialog()
  {
    a();
  }
}
