/*
 * Holds one Tabata setup (work and rest lengths), a rounds counter, a work/rest flag and a list of
 * timestamped status entries, and works out from them how much of the current phase has run and
 * how much is left. calculateTotalTime adds up the running spans in the entries. calculateLefTime
 * subtracts that from the length of the current phase, which getTotalTime picks by the work flag.
 * The string and percentage methods build on calculateLefTime. isPaused and getLastStatus sort the
 * shared times list in place, newest first.
 */
package org.soltenor.bjjcrono.model.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.utils.Format;

public class Tabata {

    private Integer id;

    private int minutesWork;

    private int secondsWork;

    private int minutesRest;

    private int secondsRest;

    private int roundsDone;

    /**
     * Status entries with timestamps, handed out and replaced by reference through getTimes and
     * setTimes, so the in-place sorts below also reorder the caller's list.
     */
    private List<ExerciseTime> times = new ArrayList<ExerciseTime>();

    /**
     * Chooses which phase length getTotalTime uses; a new object starts in the work phase.
     */
    private boolean work = true;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<ExerciseTime> getTimes() {
        return times;
    }

    public void setTimes(List<ExerciseTime> times) {
        this.times = times;
    }

    public int getMinutesWork() {
        return minutesWork;
    }

    public void setMinutesWork(int minutesWork) {
        this.minutesWork = minutesWork;
    }

    public int getSecondsWork() {
        return secondsWork;
    }

    public void setSecondsWork(int secondsWork) {
        this.secondsWork = secondsWork;
    }

    public int getMinutesRest() {
        return minutesRest;
    }

    public void setMinutesRest(int minutesRest) {
        this.minutesRest = minutesRest;
    }

    public int getSecondsRest() {
        return secondsRest;
    }

    public void setSecondsRest(int secondsRest) {
        this.secondsRest = secondsRest;
    }

    public int getRoundsDone() {
        return roundsDone;
    }

    public void setRoundsDone(int roundsDone) {
        this.roundsDone = roundsDone;
    }

    public boolean isWork() {
        return work;
    }

    public void setWork(boolean work) {
        this.work = work;
    }
    /**
     * Sorts the list newest first, then reports whether the newest entry is a pause; an empty list
     * counts as not paused.
     */
    public boolean isPaused(){
        Collections.sort(getTimes(), new Comparator<ExerciseTime>(){
            public int compare(ExerciseTime m1, ExerciseTime m2) {
                return new Long(m2.getTime()).compareTo(m1.getTime());
            }
        });

        return getTimes().size() > 0 && getTimes().get(0).getStatus() == AppConstants.STATE_PAUSED;
    }
    /**
     * Returns the newest entry after sorting newest first; with no entries it returns a new
     * not-started entry stamped with the current time, which is not added to the list.
     */
    public ExerciseTime getLastStatus(){
        Collections.sort(getTimes(), new Comparator<ExerciseTime>(){
            public int compare(ExerciseTime m1, ExerciseTime m2) {
                return new Long(m2.getTime()).compareTo(m1.getTime());
            }
        });

        if (getTimes().size() > 0 )
             return getTimes().get(0);

        ExerciseTime createDate = new ExerciseTime();
        createDate.setStatus(AppConstants.STATE_NOT_STARTED);
        createDate.setTime(System.currentTimeMillis());
        return createDate;
    }
    /**
     * Sums the running spans: each start opens a span, and a pause or finish closes it. Example:
     * started 1000, paused 4000, started 6000, with now at 9000, gives 3000 + 3000 = 6000 ms.
     */
    public long calculateTotalTime(){
        List<ExerciseTime> listSort = new ArrayList<ExerciseTime>();
        listSort.addAll(getTimes());
        // Sorts a copy by ExerciseTime's own ordering, leaving the shared list's order untouched.
        Collections.sort(listSort);
        long result = 0;
        ExerciseTime lastElement = null;
        long startTime = -1;
        for (int i = 0; i < listSort.size(); i++) {
            lastElement = listSort.get(i);
            if (lastElement.getStatus() == AppConstants.STATE_STARTED){
                startTime = lastElement.getTime();
            }else if (startTime != -1 && lastElement.getStatus() == AppConstants.STATE_PAUSED){
                result += lastElement.getTime() - startTime;
                startTime = -1;
            } else if (startTime != -1 && lastElement.getStatus() == AppConstants.STATE_FINISH) {
                result += lastElement.getTime() - startTime;
                break;
            }
        }
        // A trailing start is still running, so its span is counted up to the current time.
        if (listSort.size() > 0 && lastElement.getStatus() == AppConstants.STATE_STARTED){
            Calendar calendar = Calendar.getInstance();
            result += calendar.getTimeInMillis() - startTime;
        }
        return result;
    }
    /**
     * Goes negative once the elapsed time passes the phase length.
     */
    public long calculateLefTime(){
        long total = calculateTotalTime();
        long totalMilliseconds = getTotalTimeInMillis();
        return totalMilliseconds - total;
    }
    public String calculateLefTimeStr(){
        long timeLefMilliseconds = calculateLefTime();

        // Rounds to whole seconds, and anything at or under 350 ms (negatives included) becomes 0.
        // Example: 4600 → round(4.6)=5 → 5000 → "00:05".
        long roundedMilliseconds = timeLefMilliseconds > 350 ? Math.round(timeLefMilliseconds / 1000.0f) * 1000 : 0;

        // Exactly zero left shows the full phase length instead of "00:00".
        return timeLefMilliseconds == 0 ? Format.formatHHMmSs(this.getTotalTimeInMillis()) : Format.formatHHMmSs(roundedMilliseconds);
    }
    /**
     * Example: 1 min 30 s of work gives 60 + 30 = 90 seconds.
     */
    public long getTotalTime(){
        int minutes = 0;
        int seconds = 0;
        if (work) {
            minutes = getMinutesWork() * 60;
            seconds = getSecondsWork();
        }else{
            minutes = getMinutesRest() * 60;
            seconds = getSecondsRest();
        }
        return  minutes + seconds; // total time in seconds
    }
    public long getTotalTimeInMillis(){
        // The extra 500 ms keeps the divisor in getPercentageComplete above zero even for a
        // zero-length phase. Example: 90 s → 90500. Just after the start, with 100 ms elapsed,
        // 90400 is left, which rounds to "01:30".
        return (getTotalTime() * 1000) + 500;
    }
    /**
     * Truncated share elapsed. Example: total 90500 and 45250 left gives 50.
     */
    public int getPercentageComplete(){
        int total = (int)getTotalTimeInMillis();
        int  lef = (int)calculateLefTime();

        return (int) (((total-lef) / (total*1.0f))*100.0f);
    }
    /**
     * Example: 2 min 5 s gives "02:05".
     */
    public String getTimeWork() {
        return Format.doubleCharValues(getMinutesWork()) + ":" + Format.doubleCharValues(getSecondsWork());
    }
    public String getTimeRest() {
        return Format.doubleCharValues(getMinutesRest()) + ":" + Format.doubleCharValues(getSecondsRest());
    }
}
