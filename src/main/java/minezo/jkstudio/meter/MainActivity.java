/*
 * Runs a sound level meter on one screen. A MediaRecorder captures the microphone into /dev/null
 * so that only its peak amplitude is read, and a Runnable posted on a main-thread Handler every 50
 * ms converts each peak to decibels. Each tick feeds three paths that share the activity's fields:
 * a running minimum, maximum and average after a 20-tick warm-up; a meter value averaged from ten
 * positive readings, which drives the speedometer, the status label and the band list; and a chart
 * point holding the latest meter value. onCreate binds every view and prepares the TextSwitcher
 * before the first tick is posted, because the tick writes to those views. The play/pause button
 * releases and recreates the recorder and removes or reposts the tick, and onDestroy stops both.
 */
package minezo.jkstudio.meter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.IOException;

/**
 * Keeps all meter state in instance fields that the tick Runnable and the click listeners read and
 * write, all on the main thread. It registers for chart selections, but both selection callbacks
 * do nothing.
 */
public class MainActivity extends AppCompatActivity implements OnChartValueSelectedListener{

    /**
     * Amplitude that maps to 0 dB in the tick's conversion. Every amplitude is divided by it, so
     * changing it shifts all readings by the same amount: doubling it lowers each reading by
     * 20*log10(2), about 6 dB. It is static and not final, so a change applies to every instance.
     */
    public static double REFERENCE = 4.6;
    /**
     * Each _t label and its unsuffixed partner, such as min_db_t and min_db, are always given the
     * same text by the tick.
     */
    TextView tv2,u,min_db,max_db,avgs_db,min_db_t,max_db_t,avg_db_t;
    AwesomeSpeedometer awesomeSpeedometer;
    /**
     * Null whenever no capture is running: after a failed getAudio, while paused and after
     * onDestroy. The tick, the pause branch and onDestroy each test it before use.
     */
    MediaRecorder mediaRecorder = null;
    /**
     * handler carries the repeating tick, and removeCallbacks on it is how pause and onDestroy
     * stop the loop.
     */
    Handler handler,new_handler;
    Runnable runnable;
    /**
     * counter counts positive readings in the current meter window, from 0 up to 10, and is then
     * reset. counter_val counts ticks after warm-up and is the divisor of the running average.
     * counter_delay counts ticks since start or the last pause and gates the warm-up.
     */
    int counter = 0,counter_val = 0,counter_delay = 0;
    /**
     * Sum of the positive dB readings in the current ten-reading window, kept as a double until
     * the window closes.
     */
    double avg_db = 0;
    /**
     * Last meter value. addEntry also plots it on every tick, so the graph repeats it until the
     * next window completes.
     */
    int final_avg_db = 0;
    /**
     * max_tmp and min_tmp hold the extremes shown so far and survive a pause. max_tmp starts at 0,
     * so the first positive post-warm-up reading becomes the maximum. avg_value sums the
     * post-warm-up readings in whole dB for the average.
     */
    int tick = 0,max_value = 0, min_value = 0,avg_value = 0,max_tmp = 0,min_tmp = 0;
    /**
     * check_min records that min_tmp has been seeded. check_layouts is true while the band list is
     * shown. check_play_pause is true while paused.
     */
    boolean check_min = false,check_layouts = false,check_play_pause = false;
    ImageView change_m,play_pause;
    RelativeLayout db_layout,g_layout;
    // different DB Values
    TextView db_one,db_two,db_three,db_four,db_five,db_six,db_seven,db_eight,db_nine,db_ten,db_eleven,db_twele;
    ImageView im,im2,im3,im4,im5,im6,im7,im8,im9,im10,im11,im12;
    LinearLayout side_values;

    TextSwitcher status_txt;
    /**
     * status_string_tmp keeps the last label written to status_txt. It starts empty, so the first
     * label is always written.
     */
    String status_string = "adasd",status_string_tmp = "";
    Ad ad;


    /**
     * Builds everything before the first tick. Views are bound and styled, the chart gets an empty
     * LineData, and the TextSwitcher gets animations and a view factory. Only then is the recorder
     * started and the tick posted, since the tick writes to all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which cannot find these views until the
        // layout is inflated.
        setContentView(R.layout.activity_main);

        ad = new Ad(MainActivity.this);
        tv2 = (TextView) findViewById(R.id.tv2);
        u = (TextView) findViewById(R.id.u);
        // One Typeface loaded from the assets is shared by tv2, u and the six minimum, maximum and
        // average labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "d_seven.ttf");
        tv2.setTypeface(tf);
        u.setTypeface(tf);
        awesomeSpeedometer = (AwesomeSpeedometer) findViewById(R.id.awesomeSpeedometer);
        awesomeSpeedometer.setUnitTextSize(1.0f);
        // The dial's top of 120 matches the upper end of the last status band, so every labelled
        // band fits on it.
        awesomeSpeedometer.setMaxSpeed(120);
        // Other Text Views
        min_db_t = (TextView) findViewById(R.id.min_db_t);
        max_db_t = (TextView) findViewById(R.id.max_db_t);
        avg_db_t = (TextView) findViewById(R.id.avg_db_t);
        min_db_t.setTypeface(tf);
        max_db_t.setTypeface(tf);
        avg_db_t.setTypeface(tf);
        // status_txt is used only after loadAnimations and setFactory run below. A TextSwitcher
        // has no child TextViews for setText to fill until its factory supplies them.
        status_txt =(TextSwitcher)findViewById(R.id.status_txt);
        change_m = (ImageView) findViewById(R.id.change_m);
        play_pause = (ImageView) findViewById(R.id.play_pause);
        // The change_m listener keeps exactly one of db_layout and g_layout visible and swaps them
        // on each click.
        db_layout = (RelativeLayout) findViewById(R.id.db_layout);
        g_layout = (RelativeLayout) findViewById(R.id.g_layout);

        im = (ImageView) findViewById(R.id.im);
        im2 = (ImageView) findViewById(R.id.im2);
        im3 = (ImageView) findViewById(R.id.im3);
        im4 = (ImageView) findViewById(R.id.im4);
        im5 = (ImageView) findViewById(R.id.im5);
        im6 = (ImageView) findViewById(R.id.im6);
        im7 = (ImageView) findViewById(R.id.im7);
        im8 = (ImageView) findViewById(R.id.im8);
        im9 = (ImageView) findViewById(R.id.im9);
        im10 = (ImageView) findViewById(R.id.im10);
        im11 = (ImageView) findViewById(R.id.im11);
        im12 = (ImageView) findViewById(R.id.im12);

        db_one = (TextView) findViewById(R.id.db_one);
        db_two = (TextView) findViewById(R.id.db_two);
        db_three = (TextView) findViewById(R.id.db_three);
        db_four = (TextView) findViewById(R.id.db_four);
        db_five = (TextView) findViewById(R.id.db_five);
        db_six = (TextView) findViewById(R.id.db_six);
        db_seven = (TextView) findViewById(R.id.db_seven);
        db_eight = (TextView) findViewById(R.id.db_eight);
        db_nine = (TextView) findViewById(R.id.db_nine);
        db_ten = (TextView) findViewById(R.id.db_ten);
        db_eleven = (TextView) findViewById(R.id.db_eleven);
        db_twele = (TextView) findViewById(R.id.db_twele);

        // side_values is shown and hidden together with db_layout.
        side_values =  (LinearLayout) findViewById(R.id.side_values);
        min_db = (TextView) findViewById(R.id.min_db);
        avgs_db =  (TextView) findViewById(R.id.avg_db);
        max_db = (TextView) findViewById(R.id.max_db);

        min_db.setTypeface(tf);
        max_db.setTypeface(tf);
        avgs_db.setTypeface(tf);

        // Start Graph
        mChart = (LineChart) findViewById(R.id.chart1);
        // This activity receives the chart's selection callbacks, which ignore the selection.
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(true);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);
        // set an alternative background color
        mChart.setBackgroundColor(Color.parseColor("#050505"));
        // Starts with no data set. addEntry creates the single set on the first tick that reaches
        // it.
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        // add empty data
        mChart.setData(data);
        // get the legend (only possible after setting data)
        Legend l = mChart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // A fixed 0 to 100 range keeps the left axis steady instead of following the data.
        // createSet binds the only line to this axis.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is labelled.
        rightAxis.setEnabled(false);
        // Both must run before the tick first calls updateStatusText, which sets text on
        // status_txt.
        loadAnimations();
        setFactory();
        // end Graph
        handler = new Handler();
        new_handler = new Handler();
        // Starts capture before the first tick. If capture fails, mediaRecorder is null and the
        // first tick returns without posting another.
        getAudio();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Without a recorder (the microphone was busy) the loop ends until play is pressed.
                if(mediaRecorder==null) return;
                // Peak since the previous tick. With ticks 50 ms apart, each value covers roughly
                // the last 50 ms of sound.
                double d = getAmp();
                // Converts peak amplitude to decibels relative to REFERENCE, so an amplitude equal
                // to REFERENCE reads 0 dB. For example, 4600 gives 20*log10(1000) = 60 dB and 46
                // gives 20 dB. Any amplitude below REFERENCE gives a negative value. An amplitude
                // of 0 is counted as 1, about -13 dB, as negative infinity would wreck the sum.
                double db = 20 * Math.log10(Math.max(d,1)/REFERENCE);
                // Ticks 1 to 20 after start or resume are a warm-up in which no minimum, maximum
                // or average is updated.
                counter_delay++;
                // counter_val is still 0 on tick 21, because it is only incremented below. The
                // statistics therefore start on tick 22, and the division below never sees zero.
                if(counter_delay>20 && counter_val>0)
                {
                    // Seeds the minimum from the first positive reading after warm-up. A later
                    // positive reading only replaces it when lower, and is then displayed.
                    if(!check_min && (int)db>0)
                    {
                        min_tmp = (int)db;
                        // Set once and never cleared, so a pause does not reseed the minimum.
                        check_min = true;
                    }
                    // The reading is truncated to whole dB, so 45.9 counts as 45. Readings of 0 or
                    // less never become the minimum.
                    min_value =  (int)db;
                    if(min_value>0 && min_value<min_tmp)
                    {
                        min_tmp = min_value;
                        min_db_t.setText(String.valueOf(min_value)+" dB");
                        min_db.setText(String.valueOf(min_value)+" dB");
                    }
                    // The same truncated reading as min_value. Because max_tmp starts at 0, a
                    // reading of 0 or less never shows as the maximum.
                    max_value = (int)db;
                    if(max_value>max_tmp)
                    {
                        max_tmp = max_value;
                        max_db_t.setText(String.valueOf(max_value)+" dB");
                        max_db.setText(String.valueOf(max_value)+" dB");
                    }
                    // avg_value adds the truncated reading each tick, and counter_val equals the
                    // number of readings added so far, so final_avg_val is their integer mean. For
                    // example, readings 40, 45 and 50 give 135/3 = 45. Negative readings are
                    // summed as well.
                    avg_value = avg_value+max_value;
                    int final_avg_val = avg_value/counter_val;
                    // A mean of 0 or less is not shown, and the previous text stays.
                    if(final_avg_val>0)
                    {
                        avg_db_t.setText(String.valueOf(final_avg_val)+" dB");
                        avgs_db.setText(String.valueOf(final_avg_val)+" dB");
                    }
                }
                // Incremented after the statistics block, so on the next tick it equals the number
                // of readings summed once that tick has added its own.
                if(counter_delay>20) counter_val++;

                // Only readings above 0 dB enter the meter window. Quieter ticks neither add nor
                // count, so the ten slots can take many ticks to fill.
                if(db>0) {

                    counter++;
                    avg_db = avg_db + db;
                }
                if(counter==10){
                    // The cast applies to avg_db before the division, so the sum is truncated and
                    // then divided as integers: a sum of 452.7 gives 452/10 = 45.
                    final_avg_db = (int)avg_db/counter;
                    // Ten readings each just above 0 can sum to less than 10 and give 0, which is
                    // not shown.
                    if(final_avg_db>0)
                    {
                        awesomeSpeedometer.speedTo(final_avg_db);
                        tv2.setText(String.valueOf(final_avg_db));
                        // Both calls map the value onto the same twelve 10 dB bands from 1 to 120.
                        // A value above 120 still updates tv2 but leaves the label and band list
                        // as they were.
                        updateStatusText(final_avg_db);
                        change_Db_list(final_avg_db);
                    }
                    // Clearing both starts a new window of ten readings that shares none with the
                    // last.
                    avg_db = 0;
                    counter =0;
                }
                // The next tick is queued before the chart update, 50 ms on, so about 20 ticks run
                // per second until pause or onDestroy removes it.
                handler .postDelayed(this, 50);
                // Adds a chart point on every tick that has a recorder, repeating final_avg_db
                // between meter updates.
                addEntry();
            }
        };
        // Posted with no delay, so the first tick runs as soon as the main thread's message loop
        // reaches it after onCreate.
        handler.postDelayed(runnable, 0);


        change_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the band list (with side values) and the graph layout.
                // The ad is asked for only when switching to the list.
                if(!check_layouts)
                {
                    db_layout.setVisibility(View.VISIBLE);
                    g_layout.setVisibility(View.GONE);
                    side_values.setVisibility(View.VISIBLE);
                    check_layouts = true;
                    ad.intest();


                }
                else
                {
                    db_layout.setVisibility(View.GONE);
                    g_layout.setVisibility(View.VISIBLE);
                    side_values.setVisibility(View.GONE);
                    check_layouts = false;
                }
            }
        });

        play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check_play_pause flips on every click whether or not a recorder exists, so the
                // button alternates strictly between pausing and resuming.
                if(!check_play_pause)
                {
                    check_play_pause = true;

                    if(mediaRecorder!=null)
                    {
                        // Removing the tick first means no queued tick runs while paused.
                        handler.removeCallbacks(runnable);
                        // Resetting the warm-up makes the first 20 ticks after resume skip the
                        // statistics again. The minimum, maximum and average totals are kept, so
                        // they span every session.
                        counter_delay=0;
                        // stop, reset and release run in this order to give up the microphone. The
                        // null then marks the paused state for the resume branch and the tick.
                        mediaRecorder.stop();
                        mediaRecorder.reset();
                        mediaRecorder.release();
                        mediaRecorder = null;
                    }
                    // Shows the play icon while paused. The pause icon is restored only when a new
                    // recorder is made; if the microphone is busy, pause and play try again.
                    play_pause.setImageResource(R.drawable.play_btn);
                    ad.intest();

                }
                else
                {
                    check_play_pause = false;

                    // Creates a new recorder and restarts the tick. If getAudio fails, the tick is
                    // still posted and the pause icon still shown, but the first tick returns at
                    // once because mediaRecorder is null.
                    if(mediaRecorder==null){
                        getAudio();
                        handler.postDelayed(runnable, 0);
                        play_pause.setImageResource(R.drawable.pause_btn);
                    }
                }



            }
        });



    }

    /**
     * Builds a recorder that writes to /dev/null, so nothing is stored and the recorder serves
     * only as a source of peak amplitude. On success mediaRecorder is started; on failure it is
     * null.
     */
    private void getAudio(){

        mediaRecorder = new MediaRecorder();
        // The setters follow the order MediaRecorder requires: audio source, then output format,
        // then encoder and output file, then prepare and start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile("/dev/null");

        // If the microphone is busy or unavailable, the recorder is released and left null.
        try {
            // Callers learn of success only by testing mediaRecorder for null afterwards.
            mediaRecorder.prepare();
            mediaRecorder.start();
        }catch (IOException | RuntimeException e)
        {e.printStackTrace();
            // Releasing a recorder that failed to start frees its native resources before the
            // reference is dropped.
            mediaRecorder.release();
            mediaRecorder = null;}
    }
    /**
     * Returns the peak amplitude since the previous call, per MediaRecorder. The first call after
     * start returns 0. mediaRecorder must be non-null, which the tick checks before calling it.
     */
    private double getAmp()
    {
        return mediaRecorder.getMaxAmplitude();
    }


    //////////////////////////////////////       Graph Start


    private LineChart mChart;

    /**
     * Appends final_avg_db as the next point of the chart's only data set, creating that set on
     * first use. The x value is the set's entry count before the add, so points sit at x = 0, 1, 2
     * and so on, one per tick.
     */
    private void addEntry() {

        LineData data = mChart.getData();

        // getData returns the LineData given in onCreate, so this branch runs on every tick once
        // onCreate has finished.
        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(0);

            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }

            // Index 0 is the only data set this chart holds.
            data.addEntry(new Entry(set.getEntryCount(), final_avg_db), 0);
            // The data and the chart are both notified so the chart recomputes the bounds it draws
            // and scrolls to. With 120 visible entries at about 20 ticks per second, the window
            // shows roughly the last six seconds, and moveViewToX keeps the newest point in view.
            data.notifyDataChanged();

            // let the chart know it's data has changed
            mChart.notifyDataSetChanged();

            // limit the number of visible entries
            mChart.setVisibleXRangeMaximum(120);

            // move to the latest entry
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    /**
     * Styles the single line, bound to the left axis with its fixed 0 to 100 range. Each point is
     * drawn as part of a bare line, with no circle and no value label.
     */
    private LineDataSet createSet() {

        // Created empty, and addEntry fills it. The label is the legend text.
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ColorTemplate.getHoloBlue());
        set.setLineWidth(2f);
        set.setDrawCircles(false);
        set.setFillAlpha(65);
        set.setFillColor(ColorTemplate.getHoloBlue());
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Required by OnChartValueSelectedListener. Selecting a point has no effect.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a selection has no effect either.
     */
    @Override
    public void onNothingSelected() {

    }
    /////////////////////////////////////////////////  Graph END

    @Override
    protected void onDestroy() {
        // Stops the tick first so none runs after the recorder is released, then frees the
        // microphone if it is still held. While paused, the recorder is already null and only the
        // callback removal matters.
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if(mediaRecorder!=null)
        {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    /**
     * Maps a whole-dB value to one of twelve labels in 10 dB bands, from 1 to 10 up to 111 to 120.
     * For example, 45 falls in 41 to 50 and gives Quiet Office, and a following 48 changes
     * nothing. Values of 0 or less, or above 120, match no band and leave the label as it was.
     */
    private void updateStatusText(int db)
    {
        if(db>0 && db<= 10)
        {

            status_string = "Breathing";
            // Skipping setText for a repeated label avoids replaying the slide animation, since
            // each setText on a TextSwitcher swaps the two child views.
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Breathing");
            }
            status_string_tmp = status_string;
        }
        else if(db>=11 && db<=20)
        {
            status_string = "Ticking Watch";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Ticking Watch");
            }
            status_string_tmp = status_string;
        }
        else if(db>=21 && db<=30)
        {
            status_string = "Whisper";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Whisper");
            }
            status_string_tmp = status_string;
        }
        else if(db>=31 && db<=40)
        {
            status_string = "Quiet Library";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Quiet Library");
            }
            status_string_tmp = status_string;
        }
        else if(db>=41 && db<=50)
        {
            status_string = "Quiet Office";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Quiet Office");
            }
            status_string_tmp = status_string;
        }
        else if(db>=51 && db<=60)
        {
            status_string = "Conversation";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Conversation");
            }
            status_string_tmp = status_string;
        }
        else if(db>=61 && db<=70)
        {
            status_string = "Busy Traffic";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Busy Traffic");
            }
            status_string_tmp = status_string;
        }
        else if(db>=71 && db<=80)
        {
            status_string = "Very Loud Music";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Very Loud Music");
            }
            status_string_tmp = status_string;
        }
        else if(db>=81 && db<=90)
        {
            status_string = "Diesel Truck";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Diesel Truck");
            }
            status_string_tmp = status_string;
        }
        else if(db>=91 && db<=100)
        {
            status_string = "Blow Dryer";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Blow Dryer");
            }
            status_string_tmp = status_string;
        }
        else if(db>=101 && db<=110)
        {
            status_string = "Concerts";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Concerts");
            }
            status_string_tmp = status_string;
        }
        else if(db>=111 && db<=120)
        {
            status_string = "Thunder";
            if(!status_string.equals(status_string_tmp))
            {
                status_txt.setText("Thunder");
            }
            status_string_tmp = status_string;
        }
    }



    /**
     * The new label slides in from the left while the old one slides out to the right, using
     * platform animations. They are set once in onCreate and play on every setText.
     */
    void loadAnimations() {
        Animation in = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);

        status_txt.setInAnimation(in);
        status_txt.setOutAnimation(out);
    }

    /**
     * The switcher calls makeView to build the two TextViews it alternates between, so both get
     * the same centred, 18-size white text.
     */
    void setFactory() {
        status_txt.setFactory(new ViewSwitcher.ViewFactory() {

            public View makeView() {
                TextView myText = new TextView( MainActivity.this);
                myText.setGravity(Gravity.CENTER);
                myText.setTextSize(18);
                myText.setTextColor(Color.WHITE);
                return myText;
            }
        });
    }


    /**
     * Highlights the band that holds db in the list. The matching db_ TextView gets one colour,
     * the other eleven get another, and exactly one of the twelve images is made visible. Images
     * run opposite to the bands: the 1 to 10 band shows im12, and 45 selects db_five and im8.
     * Values outside 1 to 120 leave the list unchanged.
     */
    public void change_Db_list(int db)
    {
        // Every branch writes all twelve colours and all twelve visibilities, so nothing from the
        // previous band carries over.
        if(db>0 && db<= 10)
        {
            db_one.setTextColor(Color.parseColor("#FFFFFF"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.VISIBLE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);


        }
        else if(db>=11 && db<=20)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#FFFFFF"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.VISIBLE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);

        }

        else if(db>=21 && db<=30)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#FFFFFF"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.VISIBLE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=31 && db<=40)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#FFFFFF"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.VISIBLE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=41 && db<=50)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#FFFFFF"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.VISIBLE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=51 && db<=60)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#FFFFFF"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.VISIBLE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=61 && db<=70)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#FFFFFF"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.VISIBLE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=71 && db<=80)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#FFFFFF"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.VISIBLE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=81 && db<=90)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#FFFFFF"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.VISIBLE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }
        else if(db>=91 && db<=100)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#FFFFFF"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.VISIBLE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.GONE);
        }

        else if(db>=101 && db<=110)
        {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#FFFFFF"));
            db_twele.setTextColor(Color.parseColor("#7B92EB"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.VISIBLE);
            im.setVisibility(View.GONE);
        }
        else if(db>=110 && db<=120) {
            db_one.setTextColor(Color.parseColor("#7B92EB"));
            db_two.setTextColor(Color.parseColor("#7B92EB"));
            db_three.setTextColor(Color.parseColor("#7B92EB"));
            db_four.setTextColor(Color.parseColor("#7B92EB"));
            db_five.setTextColor(Color.parseColor("#7B92EB"));
            db_six.setTextColor(Color.parseColor("#7B92EB"));
            db_seven.setTextColor(Color.parseColor("#7B92EB"));
            db_eight.setTextColor(Color.parseColor("#7B92EB"));
            db_nine.setTextColor(Color.parseColor("#7B92EB"));
            db_ten.setTextColor(Color.parseColor("#7B92EB"));
            db_eleven.setTextColor(Color.parseColor("#7B92EB"));
            db_twele.setTextColor(Color.parseColor("#FFFFFF"));
            im12.setVisibility(View.GONE);
            im11.setVisibility(View.GONE);
            im10.setVisibility(View.GONE);
            im9.setVisibility(View.GONE);
            im8.setVisibility(View.GONE);
            im7.setVisibility(View.GONE);
            im6.setVisibility(View.GONE);
            im5.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im2.setVisibility(View.GONE);
            im.setVisibility(View.VISIBLE);
        }
    }

}
