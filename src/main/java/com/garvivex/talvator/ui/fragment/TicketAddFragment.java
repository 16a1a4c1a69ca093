/*
 * Shows a form with a bank account's holder name, bank name and logo, plus amount, date and image
 * inputs and a save button. The constructor sets up a lazily created view model and lazily parsed
 * navigation arguments, and registers an activity-result launcher. onCreateView decodes the
 * account JSON from those arguments, fills the header, observes the view model's events and wires
 * the click listeners. Images enter through loadImageFromUri, which decodes a bitmap and hands it
 * to showImage, and imageLoaded tracks whether a preview is currently shown.
 */
package com.garvivex.talvator.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvivex.talvator.datasource.retrofit.account.Account;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;

import app.adapters.PlaceholderClickListener;

import binding.TicketAddBinding;

import files.FileUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.talvator.nav.AccountTypeToken;
import app.talvator.nav.TicketAddClickListener;
import app.talvator.nav.TicketAddFragmentArgs;
import app.talvator.nav.TicketAddFragmentBase;
import app.talvator.nav.TicketAddNavAction;
import app.talvator.nav.TicketAddFragmentObserver;
import app.talvator.nav.TicketFragmentIdClickListener;

import app.ticket.TicketUploadingDialog;
import app.ticket.UploadSuccessDialog;

import helpers.AppDialogHelper;
import utils.ServerConstants;

public final class TicketAddFragment extends TicketAddFragmentBase implements UploadSuccessDialog.UploadSuccessListener {
    public Account account;
    public Bitmap bitmap;
    public TicketAddBinding binding;
    /**
     * Set together with bitmap only by showImage, from the path resolved for the picked Uri.
     */
    public File file;
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ServerConstants imagePicker;
    public TicketUploadingDialog loadingDialog;
    /**
     * True only after showImage runs; reset to false in onCreate, in onCreateView and on a failed
     * load, so it describes the current view.
     */
    public boolean imageLoaded;
    public final String dateFormat = "dd/MM/yyyy";
    public final String dateTimeFormat = "yyyy-MM-dd hh:mm:ss";
    public static final int DEFAULT_FLAG = 0;


    public final String spacer = "  ";

    public final NavArgsLazy args$delegate;
    public final Lazy viewModel$delegate;

    public TicketAddFragment() {
        TicketAddFragment$FragmentSupplier fragmentSupplier = new TicketAddFragment$FragmentSupplier(this);
        // The store comes from this fragment itself, so the view model is scoped to this fragment;
        // the null factory producer leaves the default factory in charge.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TicketViewModel.class),
                new TicketAddFragment$ViewModelStoreSupplier(fragmentSupplier), null);
        // Arguments are turned into TicketAddFragmentArgs on the first getArgs call; ArgsSupplier
        // throws if the fragment has no arguments at that point.
        args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(TicketAddFragmentArgs.class),
                new TicketAddFragment$ArgsSupplier(this));
        // Overwritten with false in onCreate, which runs before any view exists.
        imageLoaded = true;
        // Registered in the constructor because result launchers must be registered before the
        // fragment is created.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new TicketAddFragmentObserver(this, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TicketAddBinding.inflate(inflater, container, false);
        // Each new view starts with no image and the preview hidden.
        imageLoaded = false;
        binding.rlPreview.setVisibility(View.GONE);
        this.imagePicker = new ServerConstants();
        binding.amountInput.setDecimals(false);
        String accountJson = getArgs().getAccount();
        // The account arrives as a JSON string in the navigation arguments and is decoded with a
        // TypeToken-derived type.
        this.account = (Account) new Gson().fromJson(accountJson, new AccountTypeToken().getType());
        binding.holdername.setText(account.getHolderName());
        binding.bankname.setText(account.getBankName());
        Glide.with(binding.holdername.getContext())
                .load(AppDialogHelper.resolveImageUrl(this, account.getBankLogo()))
                .into(binding.bankimage);

        ((TicketViewModel) viewModel$delegate.getValue()).getEvent().observe(getViewLifecycleOwner(), new TicketAddFragmentObserver(this, 0));


        // Each TicketAddClickListener gets this fragment plus a distinct index, 0 to 4, one per
        // control.
        binding.btClose.setOnClickListener(new TicketAddClickListener(this, 0));

        binding.dateText.setOnClickListener(new TicketAddClickListener(this, 1));
        binding.imageIcon.setOnClickListener(new TicketAddClickListener(this, 2));
        binding.imagePreview.setOnClickListener(new TicketAddClickListener(this, 3));


        binding.imagelayout.setOnClickListener(TicketFragmentIdClickListener.ticketAddZero);
        binding.imagetext.setOnClickListener(PlaceholderClickListener.INSTANCE_0);
        binding.file.setOnClickListener(TicketFragmentIdClickListener.ticketAddOne);

        binding.buttomsave.setOnClickListener(new TicketAddClickListener(this, 4));

        // An image handed over by the activity is shown once, then cleared there.
        MainActivity im = ((MainActivity) requireActivity());
        im.getPendingImageUri();
        // Uri.EMPTY is the marker for no pending image, so any other value is treated as a real
        // image to load.
        if (!Objects.equals(im.getPendingImageUri(), Uri.EMPTY)) {
            loadImageFromUri(im.getPendingImageUri());
            Uri emptyUri = Uri.EMPTY;
            im.setPendingImageUri(emptyUri);
        }
        FrameLayout root = binding.getRoot();

        return root;
    }

    public final TicketAddFragmentArgs getArgs() {
        return (TicketAddFragmentArgs) args$delegate.getValue();
    }

    /**
     * Decodes the Uri's content into a bitmap, resolves a file path for it and passes both to
     * showImage; any exception from opening, decoding or path lookup leaves imageLoaded false and
     * shows an error dialog instead.
     */
    public final void loadImageFromUri(Uri uri) {
        try {
            InputStream input = requireActivity().getContentResolver().openInputStream(uri);
            this.bitmap = BitmapFactory.decodeStream(input);
            if (input != null) {
                input.close();
            }
            // Path lookup runs after the stream is closed, so if it fails the catch runs with the
            // bitmap field already set.
            showImage(bitmap, new File(FileUtils.getPath(this, requireActivity(), uri)));
        } catch (Exception e) {
            imageLoaded = false;
            AppDialogHelper.showError(this, requireActivity(), "file!!!");
        }
    }


    /**
     * The only place that swaps the icon area for the preview; it needs an inflated binding.
     */
    public final void showImage(Bitmap bitmap, File file) {
        this.bitmap = bitmap;
        this.file = file;
        binding.imagePreview.setImageBitmap(bitmap);
        binding.rlIcon.setVisibility(View.GONE);
        binding.rlPreview.setVisibility(View.VISIBLE);
        imageLoaded = true;
    }

    @Override
    public void onUploadDone() {
        // Called when the upload success dialog reports completion; navigates with the master
        // argument and null as the action's second value.
        String erpMain = getArgs().getMaster();
        AppDialogHelper.navigate(
                this,
                new TicketAddNavAction(erpMain, null)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoaded = false;
    }
}
