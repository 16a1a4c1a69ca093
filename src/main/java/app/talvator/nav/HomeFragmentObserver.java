/*
 * Turns the home screen's results into changes on the held HomeFragment. A picked image from an
 * activity result becomes the profile bitmap and image file. LiveData results either copy a fresh
 * URL onto the master and reload, or fill the ticket summary. Bottom-navigation taps navigate with
 * the master serialized to JSON. All callbacks read and write the same fragment's master, binding
 * and adapter, so the fragment must set its master and binding before results arrive. The summary
 * path also fills counters, shows startup dialogs gated by a MainActivity flag, animates a
 * seven-day chart and installs a fresh TicketAdapter.
 */
package app.talvator.nav;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TicketAdapter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import app.data.MasterRecognition;
import app.data.TicketAlertProduction;
import app.data.TicketDomain;
import app.data.TicketsByDate;
import databinding.FragmentHomeBinding;
import helpers.AppDialogHelper;
import com.google.android.material.navigation.NavigationBarView;
import files.FileUtils;
import result.ApiResult;
import kotlin.text.StringsKt;
import app.ticket2.TicketMapper;

import com.garvivex.talvator.datasource.retrofit.login.LoginResponse;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.elvidente.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Serves the home screen's results. The mode value picks which stream onChanged handles: 0 for the
 * ticket summary, anything else for the login refresh.
 * Mode 3 serves the bottom navigation.
 */
public final class HomeFragmentObserver implements Observer, ActivityResultCallback<ActivityResult>, NavigationBarView.OnItemSelectedListener {
    /**
     * Every callback works on this one fragment's state.
     */
    public final HomeFragment fragment;
    /**
     * Fixed at construction; only onChanged reads it, to pick between the two result branches.
     */
    public final int mode;

    public HomeFragmentObserver(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        HomeFragment homeFragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int i = HomeFragment.DEFAULT_FLAG;
        TicketMapper.checkNotNullParameter(homeFragment, "this$0");
        // -1 is Activity.RESULT_OK, so a cancelled picker or a result without a data URI leaves
        // the profile untouched.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            Uri uri = intent == null ? null : intent.getData();
            if (uri != null) {
                try {
                    // Opening the URI through the content resolver can throw; that failure and any
                    // later one in this block land in the catch below.
                    InputStream openInputStream = homeFragment.requireActivity().getContentResolver().openInputStream(uri);
                    Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
                    // The stream is closed as soon as decoding is done, before the bitmap is
                    // stored; the null check covers a resolver that returned no stream.
                    if (openInputStream != null) {
                        openInputStream.close();
                    }
                    TicketMapper.checkNotNullMessage(decodeStream, "decodeStream(input)");
                    // The decoded bitmap is stored on the fragment and read back through its
                    // getter; a null read ends in throw null, which raises a NullPointerException
                    // that the catch below handles.
                    homeFragment.setProfileBitmap(decodeStream);
                    Bitmap bitmap = homeFragment.getProfileBitmap();
                    if (bitmap != null) {
                        // The bitmap goes to setProfileImage together with a File built from the
                        // path that FileUtils.getPath derives from the URI.
                        homeFragment.setProfileImage(bitmap, new File(FileUtils.getPath(homeFragment, homeFragment.requireActivity(), uri)));
                    } else {
                        TicketMapper.throwUninitializedProperty("bitmap");
                        throw null;
                    }
                } catch (Exception unused) {
                    homeFragment.canUploadImage = false;
                    AppDialogHelper.showError(homeFragment, homeFragment.requireActivity(), "file!!!");
                }
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Mode 0 observes the ticket summary, any other mode the login refresh.
        switch (this.mode) {
            // Login refresh: on success the LoginResponse's URL replaces the master's URL, and
            // refreshData then reloads the screen.
            default:
                HomeFragment homeFragment = this.fragment;
                ApiResult apiResult = (ApiResult) obj;
                int i = HomeFragment.DEFAULT_FLAG;
                TicketMapper.checkNotNullParameter(homeFragment, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    Master master = homeFragment.master;
                    // master must be set before a result arrives; when it is null,
                    // throwUninitializedProperty is called and throw null raises a
                    // NullPointerException either way.
                    if (master == null) {
                        TicketMapper.throwUninitializedProperty("master");
                        throw null;
                    }
                    LoginResponse loginResponse = (LoginResponse) ((ApiResult.Success) apiResult).data;
                    master.setUrl(loginResponse.getUrl());
                    homeFragment.refreshData();
                    return;
                } else if (apiResult instanceof ApiResult.ConnectionError) {
                    String message = homeFragment.getString(R.string.ux_error_connect);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_connect)");
                    AppDialogHelper.showInfo(homeFragment, "CajaMovil", message);
                    return;
                } else if (apiResult instanceof ApiResult.SessionError) {
                    String message = homeFragment.getString(R.string.ux_error_session);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_session)");
                    AppDialogHelper.showAlert(homeFragment, homeFragment.requireActivity(), message);
                    return;
                } else if (apiResult instanceof ApiResult.ServerError) {
                    String message = homeFragment.getString(R.string.ux_error_server);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_server)");
                    AppDialogHelper.showAlert(homeFragment, homeFragment.requireActivity(), message);
                    return;
                } else {
                    return;
                }
            // Ticket summary: a Success carries a TicketDomain whose reports, formatted amounts,
            // dialog flags and chart data all feed the screen below.
            case 0:
                HomeFragment homeFragment2 = this.fragment;
                ApiResult apiResult2 = (ApiResult) obj;
                int i2 = HomeFragment.DEFAULT_FLAG;
                TicketMapper.checkNotNullParameter(homeFragment2, "this$0");
                if (apiResult2 instanceof ApiResult.Success) {
                    FragmentHomeBinding binding = homeFragment2.binding;
                    TicketMapper.checkNotNull(binding);
                    // The count shown is the number of reports in the summary.
                    binding.ticketCount.setText(String.valueOf(((TicketDomain) ((ApiResult.Success) apiResult2).data).reports.size()));
                    Master master2 = homeFragment2.master;
                    if (master2 == null) {
                        TicketMapper.throwUninitializedProperty("master");
                        throw null;
                    } else if (master2.isVenezuelan()) {
                        FragmentHomeBinding binding2 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding2);
                        binding2.optionalRow.setVisibility(8);
                    }
                    // With at least one report, each formatted amount is shown only up to its
                    // first '.', so a totalFormat of "1250.75" shows as "1250". With no reports
                    // the three strings are shown unchanged.
                    if (((TicketDomain) ((ApiResult.Success) apiResult2).data).reports.size() > 0) {
                        FragmentHomeBinding binding3 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding3);
                        // split with limit 0 keeps every piece, and element 0 is the whole string
                        // when there is no dot, so get(0) also works on a dotless value.
                        binding3.totalText.setText((CharSequence) StringsKt.split(((TicketDomain) ((ApiResult.Success) apiResult2).data).totalFormat, new String[]{"."}, false, 0).get(0));
                        FragmentHomeBinding binding4 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding4);
                        binding4.dollarsText.setText((CharSequence) StringsKt.split(((TicketDomain) ((ApiResult.Success) apiResult2).data).dolaresFormat, new String[]{"."}, false, 0).get(0));
                        FragmentHomeBinding binding5 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding5);
                        binding5.bonusText.setText((CharSequence) StringsKt.split(((TicketDomain) ((ApiResult.Success) apiResult2).data).bonoFormat, new String[]{"."}, false, 0).get(0));
                    } else {
                        FragmentHomeBinding binding3 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding3);
                        binding3.totalText.setText(((TicketDomain) ((ApiResult.Success) apiResult2).data).totalFormat);
                        FragmentHomeBinding binding4 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding4);
                        binding4.dollarsText.setText(((TicketDomain) ((ApiResult.Success) apiResult2).data).dolaresFormat);
                        FragmentHomeBinding binding5 = homeFragment2.binding;
                        TicketMapper.checkNotNull(binding5);
                        binding5.bonusText.setText(((TicketDomain) ((ApiResult.Success) apiResult2).data).bonoFormat);
                    }
                    // The host activity must be MainActivity; its showStartupDialogs flag decides
                    // whether the recognition and production dialogs below may appear.
                    MainActivity mainActivity = (MainActivity) homeFragment2.requireActivity();
                    if (mainActivity.showStartupDialogs) {
                        MasterRecognition masterRecognition = ((TicketDomain) ((ApiResult.Success) apiResult2).data).masterRecognition;
                        if (masterRecognition.isActive) {
                            // The value is HTML-escaped before it goes into the string resource
                            // because the result is parsed with Html.fromHtml; mode 0 is
                            // FROM_HTML_MODE_LEGACY.
                            String message = homeFragment2.getString(R.string.dialog_vidente_mess_congrat, TextUtils.htmlEncode(String.valueOf(masterRecognition.value)));
                            TicketMapper.checkNotNullMessage(message, "getString(\n                                    R.string.dialog_vidente_mess_congrat,\n                                    TextUtils.htmlEncode(masterRec.value.toString())\n                                )");
                            Spanned fromHtml = Html.fromHtml(message, 0);
                            TicketMapper.checkNotNullMessage(fromHtml, "fromHtml(string, FROM_HTML_MODE_LEGACY)");
                            // Each dialog passes its own int to showMessage: 3 here, 1 for the
                            // low-production alert and 2 for the medium one.
                            AppDialogHelper.showMessage(homeFragment2.requireContext(), 3, fromHtml, homeFragment2);
                        }
                        TicketAlertProduction ticketAlertProduction = ((TicketDomain) ((ApiResult.Success) apiResult2).data).ticketAlertProduction;
                        if (ticketAlertProduction.isActive) {
                            // The production alert's type picks the message: "B" shows the low
                            // message, "P" the medium one, and any other type shows none.
                            if (TicketMapper.areEqual(ticketAlertProduction.type, "B")) {
                                String message2 = homeFragment2.getString(R.string.dialog_vidente_mess_low, TextUtils.htmlEncode(String.valueOf(ticketAlertProduction.value)));
                                TicketMapper.checkNotNullMessage(message2, "getString(\n                                        R.string.dialog_vidente_mess_low,\n                                        TextUtils.htmlEncode(ticketProduction.value.toString())\n                                    )");
                                Spanned fromHtml2 = Html.fromHtml(message2, 0);
                                TicketMapper.checkNotNullMessage(fromHtml2, "fromHtml(string, FROM_HTML_MODE_LEGACY)");
                                AppDialogHelper.showMessage(homeFragment2.requireContext(), 1, fromHtml2, homeFragment2);
                            } else if (TicketMapper.areEqual(((TicketDomain) ((ApiResult.Success) apiResult2).data).ticketAlertProduction.type, "P")) {
                                String message3 = homeFragment2.getString(R.string.dialog_vidente_mess_medium, TextUtils.htmlEncode(String.valueOf(ticketAlertProduction.value)));
                                TicketMapper.checkNotNullMessage(message3, "getString(\n                                        R.string.dialog_vidente_mess_medium,\n                                        TextUtils.htmlEncode(ticketProduction.value.toString())\n                                    )");
                                Spanned fromHtml3 = Html.fromHtml(message3, 0);
                                TicketMapper.checkNotNullMessage(fromHtml3, "fromHtml(string, FROM_HTML_MODE_LEGACY)");
                                AppDialogHelper.showMessage(homeFragment2.requireContext(), 2, fromHtml3, homeFragment2);
                            }
                        }
                    }
                    // The flag is cleared after every successful summary, even when no dialog was
                    // shown, so later refreshes skip these dialogs unless something sets it again.
                    mainActivity.showStartupDialogs = false;
                    FragmentHomeBinding binding6 = homeFragment2.binding;
                    TicketMapper.checkNotNull(binding6);
                    LineChartView lineChartView = binding6.chart;
                    TicketMapper.checkNotNullMessage(lineChartView, "binding.chart");
                    // Each TicketsByDate entry gives a dayName, matched against dayKeys below, and
                    // a ticketsTotal that becomes that day's height.
                    List<TicketsByDate> list = ((TicketDomain) ((ApiResult.Success) apiResult2).data).chartDataList;
                    int color = ContextCompat.getColor(homeFragment2.requireContext(), R.color.chartcolor);
                    TicketMapper.checkNotNullParameter(list, "list");
                    // dayLabels and dayKeys are parallel by index and start the week on Saturday:
                    // index i labels x position i and matches entries whose dayName equals
                    // dayKeys[i].
                    String[] dayLabels = {"Sab", "Dom", "Lun", "Mar", "Mie", "Jue", "Vie"};
                    String[] dayKeys = {"Sat", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri"};
                    ArrayList<AxisValue> axisValues = new ArrayList<>();
                    ArrayList<PointValue> points = new ArrayList<>();
                    // Seven points start at y = 0, one per weekday at x = 0..6, each with a
                    // labelled x-axis value at the same position; the animation later lifts them
                    // to their targets.
                    for (int i3 = 0; i3 < 7; i3 += 1) {
                        points.add(new PointValue(i3, 0.0f));
                        AxisValue axisEntry = new AxisValue((float) i3);
                        axisEntry.setLabel(dayLabels[i3].toCharArray());
                        axisValues.add(axisEntry);
                    }
                    // setColor also sets the darker shade the line draws its points with.
                    Line line = new Line(points);
                    line.setColor(color);
                    line.setStrokeWidth(2);
                    line.setCubic(true);
                    line.setHasLabels(true);
                    line.setFilled(true);
                    ArrayList<Line> lines = new ArrayList<>();
                    lines.add(line);
                    LineChartData chartData = new LineChartData(lines);
                    Axis axisX = new Axis(axisValues);
                    axisX.setHasLines(true);
                    axisX.setTextColor(-16777216);
                    chartData.setAxisXBottom(axisX);
                    Axis axisY = new Axis();
                    axisY.setHasLines(true);
                    axisY.setMaxLabelChars(3);
                    chartData.setAxisYLeft(axisY);
                    chartData.setValueLabelsTextColor(color);
                    lineChartView.setLineChartData(chartData);
                    // These value-label settings go through the data object the chart now holds,
                    // so they are applied after setLineChartData; the result is labels with no
                    // background.
                    lineChartView.getLineChartData().setValueLabelBackgroundAuto(false);
                    lineChartView.getLineChartData().setValueLabelBackgroundColor(-16776961);
                    lineChartView.getLineChartData().setValueLabelBackgroundEnabled(false);
                    lineChartView.getLineChartData().setValueLabelsTextColor(color);
                    // With automatic viewport calculation off, the fixed viewport set next stays
                    // in force: Viewport(left 0, top 20, right 6, bottom 0) spans the seven days
                    // and y from 0 to 20.
                    lineChartView.setViewportCalculationEnabled(false);
                    Viewport viewport = new Viewport(0.0f, 20.0f, 6.0f, 0.0f);
                    lineChartView.setMaximumViewport(viewport);
                    lineChartView.setCurrentViewport(viewport);
                    // Only horizontal zoom is allowed within that viewport.
                    lineChartView.setZoomType(ZoomType.HORIZONTAL);
                    // Any running data animation is cancelled before new targets are set, so the
                    // 800 ms animation below starts from the current point values.
                    lineChartView.cancelDataAnimation();
                    // firstLine is the same Line built above, fetched back from the chart data;
                    // its points are the ones that get targets.
                    Line firstLine = chartData.getLines().get(0);
                    firstLine.setColor(color);
                    // Move each weekday point towards the amount reported for that day.
                    int size = list.size() - 1;
                    // An empty list gives size = -1, so the loops are skipped and every point
                    // stays at 0.
                    if (size >= 0) {
                        int i4 = 0;
                        while (true) {
                            int i5 = i4 + 1;
                            int i6 = 0;
                            // The inner loop runs i6 from 0 through 6 and stops after the check
                            // for 6.
                            while (true) {
                                int i7 = i6 + 1;
                                if (TicketMapper.areEqual(list.get(i4).dayName, dayKeys[i6])) {
                                    PointValue point = firstLine.getValues().get(i6);
                                    float targetX = firstLine.getValues().get(i6).getX();
                                    float targetY = list.get(i4).ticketsTotal;
                                    point.setTarget(targetX, targetY);
                                }
                                if (i7 > 6) {
                                    break;
                                }
                                i6 = i7;
                            }
                            // The outer loop stops once i5 passes size, the last index.
                            if (i5 > size) {
                                break;
                            }
                            i4 = i5;
                        }
                    }
                    // startDataAnimation moves each point from its current value to its target
                    // over 800 ms.
                    lineChartView.startDataAnimation(800L);
                    // Each success replaces the fragment's adapter with a new TicketAdapter over
                    // the reports; it is attached to the RecyclerView and then told that its whole
                    // data set changed.
                    homeFragment2.adapter = new TicketAdapter(homeFragment2, ((TicketDomain) ((ApiResult.Success) apiResult2).data).reports);
                    FragmentHomeBinding binding7 = homeFragment2.binding;
                    TicketMapper.checkNotNull(binding7);
                    binding7.recyclerview.setAdapter(homeFragment2.adapter);
                    RecyclerView.Adapter ticketAdapter = homeFragment2.adapter;
                    if (ticketAdapter != null) {
                        ticketAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        TicketMapper.throwUninitializedProperty("adapter");
                        throw null;
                    }
                } else if (apiResult2 instanceof ApiResult.ConnectionError) {
                    String message = homeFragment2.getString(R.string.ux_error_connect);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_connect)");
                    AppDialogHelper.showInfo(homeFragment2, "CajaMovil", message);
                    return;
                } else if (apiResult2 instanceof ApiResult.SessionError) {
                    String message = homeFragment2.getString(R.string.ux_error_session);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_session)");
                    AppDialogHelper.showAlert(homeFragment2, homeFragment2.requireActivity(), message);
                    return;
                } else if (apiResult2 instanceof ApiResult.ServerError) {
                    String message = homeFragment2.getString(R.string.ux_error_server);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_server)");
                    AppDialogHelper.showAlert(homeFragment2, homeFragment2.requireActivity(), message);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Mode 3: the bottom navigation opens the WhatsApp numbers, or for a lead master the screen
     * that hands numbers to other masters, with the master as JSON.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Master master = this.fragment.master;
        Bundle arguments = new Bundle();
        // The master travels as JSON under the "master" key, the same key that HomeFragmentArgs
        // and TicketAddFragmentArgs read.
        arguments.putString("master", AppDialogHelper.toJson(master));
        if (item.getItemId() == R.id.navigation_numbers) {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_homeFragment_to_numberSelectFragment, arguments);
        } else if (item.getItemId() == R.id.navigation_leader && master.isLead()) {
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_homeFragment_to_numberSelectLeaderFragment, arguments);
        }
        // Returning true marks the tapped item as selected, so only the home item takes the
        // selection; numbers and leader navigate without changing it.
        return item.getItemId() == R.id.navigation_home;
    }
}
