package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.model.AdResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The winner among the ad sources' answers: the preferred order first, else the fewest shows. */
@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {

    private static AdStats stats(int type, int count) {
        AdStats s = new AdStats();
        s.type = type;
        s.count = count;
        s.scale = 1f;
        return s;
    }

    private static List<Object> select(int[] preferred, AdResponse... answers) {
        HashMap<Integer, AdStats> stats = new HashMap<>();
        stats.put(2, stats(2, 5));
        stats.put(3, stats(3, 1));
        return select(stats, preferred, answers);
    }

    private static List<Object> select(HashMap<Integer, AdStats> stats, int[] preferred, AdResponse... answers) {
        HashMap<Integer, String> requests = new HashMap<>();
        for (AdResponse a : answers) requests.put(a.getId(), "req");
        AdSelector<String> selector = new AdSelector<>(stats, requests, "token", "pos");
        final List<Object> told = new ArrayList<>();
        selector.setCallback(new AdSelector.Callback2() {
            public void onSuccess(AdResultModel result) { told.add(result.data); }
            public void onFailed(int code, String message) { told.add(code); }
            public void onWinnerSelected(Integer adId) { told.add(adId); }
        });
        answers[0].setShowPriority(preferred);
        for (AdResponse a : answers) selector.onAdResponse(a); // the last answer runs the selection
        return told;
    }

    private static AdResponse ok(int id) {
        return new AdResponse().setChannelId(id).setSuccess(true).setData("ad" + id);
    }

    @Test
    public void winnerIsThePreferredSuccessElseTheLeastShownSource() {
        // source 1 (the primary) names no order: source 3 has been shown least
        assertEquals(List.of("ad3", 3), select(null, ok(1), ok(2), ok(3)));
        // the primary's order puts 2 first
        assertEquals(List.of("ad2", 2), select(new int[]{2, 3}, ok(1), ok(2), ok(3)));
        // 3 failed: the order skips it, 2 wins
        AdResponse failed = new AdResponse().setChannelId(3).setSuccess(false).setCode(402).setMessage("none");
        assertEquals(List.of("ad2", 2), select(new int[]{3, 2}, ok(1), ok(2), failed));
    }

    @Test
    public void tiedSourcesWhoseWeightsAddToUnderAHundredthStillGetAWinner() {
        HashMap<Integer, AdStats> stats = new HashMap<>();
        stats.put(2, stats(2, 1));
        stats.put(3, stats(3, 1));
        stats.get(2).scale = 0f;
        stats.get(3).scale = 0.004f;
        assertEquals(List.of("ad2", 2), select(stats, null, ok(2), ok(3)));
    }

    @Test
    public void aKuaishouAnswerNamesItsSourceWithSetPosition() {
        assertEquals(List.of("ks", 3), select(null, new AdResponse().setPosition(3).setSuccess(true).setData("ks")));
    }

    @Test
    public void allFailedTellsTheLastError() {
        AdResponse a = new AdResponse().setChannelId(2).setSuccess(false).setCode(401).setMessage("x");
        AdResponse b = new AdResponse().setChannelId(3).setSuccess(false).setCode(402).setMessage("y");
        List<Object> told = select(null, a, b);
        assertEquals(402, told.get(told.size() - 1));
    }
}
