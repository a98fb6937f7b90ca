/*
 * Shows the result of a download batch as a dialog with an image, a title, a subtitle and two
 * actions: read offline and dismiss. newInstance packs the failed count, total count and cancel
 * flag into fragment arguments, and onCreate reads them back. onCreateView picks one of four
 * outcomes from these values. onAttach requires the host to implement
 * DownloadCompleteActionListener, and button taps go to that listener before the dialog dismisses
 * itself. Each dismissal is then forwarded to the activity if it is a
 * DialogInterface.OnDismissListener.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zalbetec.comics.R;

public class DownloadCompleteDialog extends DialogFragment {

    public interface DownloadCompleteActionListener {

        void onReadOffline();
        void onDismissRequested();

    }

    private TextView titleView;
    private TextView subTitleView;
    private TextView readOfflineView;
    private TextView dismissView;
    private ImageView imageView;

    private int failedCount;
    private int totalCount;
    private boolean forceCancel;

    private DownloadCompleteActionListener listener;


    /**
     * The values travel in the arguments Bundle, which the fragment framework restores after
     * recreation; setting them through fields would lose them.
     */
    public static DownloadCompleteDialog newInstance(int failedCount, int totalCount, boolean forceCancel) {
        Bundle args = new Bundle();
        args.putInt("failed_count", failedCount);
        args.putInt("total_count", totalCount);
        args.putBoolean("force_cancel", forceCancel);

        DownloadCompleteDialog fragment = new DownloadCompleteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public DownloadCompleteDialog() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the counts stay 0 and the cancel flag stays false, which selects the
        // success outcome.
        if (getArguments() != null) {
            failedCount = getArguments().getInt("failed_count");
            totalCount = getArguments().getInt("total_count");
            forceCancel = getArguments().getBoolean("force_cancel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download_complete, container, false);

        imageView = view.findViewById(R.id.img);
        titleView = view.findViewById(R.id.title);
        subTitleView = view.findViewById(R.id.subTitle);
        readOfflineView = view.findViewById(R.id.txvReadOffline);
        dismissView = view.findViewById(R.id.txvDismiss);

        readOfflineView.setOnClickListener(this::onClick);
        dismissView.setOnClickListener(this::onClick);

        // Order of outcomes: any failure with forceCancel is "cancelled". Otherwise, fewer
        // failures than the total, for example 2 of 5, is "unfinished", and failures equal to or
        // above the total are "failed". No failures means "done", even when forceCancel is set.
        if (failedCount > 0) {
            imageView.setImageResource(R.drawable.ic_state_error_empty_notification);

            if(forceCancel) {
                titleView.setText(R.string.label_popup_download_cancelled);
                // failedCount and totalCount fill message_popup_download_unfinished as its first
                // and second format arguments.
                subTitleView.setText(view.getContext().getString(R.string.message_popup_download_unfinished, failedCount, totalCount));
                readOfflineView.setVisibility(View.GONE);

            } else if(failedCount < totalCount) {
                titleView.setText(R.string.label_popup_download_unfinished);
                subTitleView.setText(view.getContext().getString(R.string.message_popup_download_unfinished, failedCount, totalCount));
                // Read offline is offered only for the unfinished and done outcomes, where at
                // least some items completed.
                readOfflineView.setVisibility(View.VISIBLE);

            } else {
                titleView.setText(R.string.label_popup_download_failed);
                subTitleView.setText(R.string.message_popup_download_failed);
                readOfflineView.setVisibility(View.GONE);
            }

            dismissView.setText(R.string.action_ok);

        } else {
            imageView.setImageResource(R.drawable.img_download_done);
            titleView.setText(R.string.label_popup_download_done);
            subTitleView.setText(R.string.message_popup_download_done);
            readOfflineView.setVisibility(View.VISIBLE);
            dismissView.setText(R.string.action_read_later);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();

        // Lets the host activity react to every dismissal, such as a back press or an outside tap,
        // not only to the two buttons.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    public void onClick(View view) {
        // Each button notifies the listener first and then the dialog always closes. The null
        // checks cover a tap arriving before onAttach has set the listener.
        switch (view.getId()) {
            case R.id.txvReadOffline:
                if(listener != null) {
                    listener.onReadOffline();
                }

                break;

            case R.id.txvDismiss:
                if(listener != null) {
                    listener.onDismissRequested();
                }

                break;
        }

        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checking the cast on attach makes a host without the listener fail at once, with a
        // message naming the context, instead of on the first tap.
        try {
            listener = (DownloadCompleteActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DownloadCompleteActionListener");
        }
    }

}
