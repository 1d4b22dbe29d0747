/*
 * Collects the results of several parallel ad requests, keyed by integer id, and reports one
 * winner through Callback2. Each onAdResponse records the response, a per-id status string and the
 * response code, then counts down pendingCount; when it reaches zero the runnable is removed from
 * the main-thread handler and run directly. safelyRun clears the accepting flag first, so later
 * responses and a second run are ignored. The winner comes from the primary response's preferred
 * ids, else from a weighted random pick among the lowest-count successful candidates, else the
 * first response to arrive.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.constant.Constants.AdConstants2;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.model.AdResultModel;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import stringguard.core.codec.runtime.decode.StringDecoder;
import stringguard.core.codec.runtime.decode.ByteDecoder;

public class AdSelector<T> extends SafeRunnable implements AdResponseListener {
    public interface Callback2 {
        void onSuccess(AdResultModel result);

        void onFailed(int code, String message);

        void onWinnerSelected(Integer adId);
    }

    // an AdStats' id is its type (AdConfigHelper keys the strategies by it), its weight the float scale
    private HashMap<Integer, AdStats> adCandidates;
    private HashMap<Integer, T> requestMap;

    /**
     * Priority order of ids taken from the primary response; the first of them that has a
     * successful response wins outright, ahead of any weighting.
     */
    private int[] preferredIds;
    /**
     * Cleared only by safelyRun; volatile so the check at the top of onAdResponse sees it from
     * whichever thread delivers responses.
     */
    private volatile boolean accepting = true;
    /**
     * Kept in arrival order; index 0 is the last-resort winner in resolveWinnerId.
     */
    private List<AdResponse> responses = new ArrayList<>(2);
    private AdResultModel result;
    /**
     * Starts at the number of requests; setPendingCount replaces the whole counter, so any
     * decrements already made are discarded.
     */
    private AtomicInteger pendingCount;
    /**
     * Defaults set in the constructor are reported when no response fails; every failed response
     * overwrites both, so the last failure wins.
     */
    private String errorMessage;
    private int errorCode;
    /**
     * One status string per request id, prefilled as failed and overwritten when that id responds;
     * joined into result.content.
     */
    private HashMap<Integer, String> contentMap;
    private Callback2 callback;

    /**
     * requestList must be non-null here, because size() is called on it before fillContents runs
     * its own null check.
     */
    public AdSelector(HashMap<Integer, AdStats> adIdMap, HashMap<Integer, T> requestList, String adtoken, String posId) {
        errorMessage = StringDecoder.decode(new byte[]{}, 204);
        errorCode = 40213;
        contentMap = new HashMap<>();
        this.adCandidates = adIdMap;
        this.requestMap = requestList;
        pendingCount = new AtomicInteger(requestList.size());
        this.result = buildResult(adtoken, posId);
        // Runs after errorMessage is set, so each prefilled failure text carries the default
        // message.
        fillContents(requestList);
    }

    /**
     * 确定胜出广告id
     */
    private int resolveWinnerId() {
        // With no responses, result.winnerId is returned unchanged. Example: preferredIds {3, 1}
        // with successful responses 1 then 3 gives 3, because the outer loop follows preference
        // order, not arrival order.
        if (responses.size() > 0) {
            int bestId = -1;
            if (preferredIds != null && preferredIds.length > 0) {
                int targetId;
                for (int i = 0; i < preferredIds.length; i++) {
                    targetId = preferredIds[i];
                    for (AdResponse response : responses) {
                        if (response.isSuccess() &&
                                response.getId() == targetId) {
                            bestId = response.getId();
                            break;
                        }
                    }
                    if (bestId != -1) {
                        break;
                    }
                }
            }
            if (bestId != -1) {
                result.winnerId = bestId;
            } else {
                // Only reached when no preferred id had a successful response, or there were no
                // preferred ids.
                result.winnerId = pickWeightedId(responses);

                if (result.winnerId == -1) {
                    // The fallback takes the first response even if it failed; safelyRun then
                    // reports a failure for it.
                    result.winnerId = responses.get(0).getId();
                }
            }
        }
        return result.winnerId;
    }

    /**
     * 根据权重获取最优广告ID：
     * 1.首先获取响应状态为成功且count最小的广告
     * 2.只有一条广告或权重合计不足0.01时，权重无效，取第一条；多条时按权重随机选取
     */
    private int pickWeightedId(List<AdResponse> responses) {
        // The id returned is AdStats.type, and -1 when no successful response has stats. Example:
        // successes B (count 1, scale 0.2) and C (count 1, scale 0.5) plus A (count 2) leave group
        // B, C with total 0.7, so nextInt(70) gives 0 to 69; 0 to 20 picks B, 21 to 69 picks C.
        if (responses == null || responses.size() <= 0) {
            return -1;
        }

        int id = -1;
        int minCount = Integer.MAX_VALUE;
        float totalWeight = 0;
        List<AdStats> candidates = new ArrayList<>();
        for (AdResponse response : responses) {
            AdStats candidate = adCandidates.get(response.getId());
            if (response.isSuccess() && candidate !=
                    null) {
                candidates.add(candidate);
                int tempCount = candidate.count;
                if (minCount > tempCount) {
                    minCount = tempCount;
                }
            }
        }

        if (candidates.size() > 0) {
            List<AdStats> minCandidate = new ArrayList<>();
            for (AdStats stats : candidates) {
                if (stats.count == minCount) {
                    totalWeight += stats.scale;
                    minCandidate.add(stats);
                }
            }

            // A single candidate, or a total weight below 0.01, skips the random draw and takes
            // the first of the group in response order.
            if (minCandidate.size() == 1 || totalWeight * 100.0F < 1) {
                id = minCandidate.get(0).type;
            } else {
                // The cast truncates, so a total of 0.705 draws from 0 to 69.
                int index = new Random().nextInt((int) (totalWeight * 100.0F));
                int weight = 0;
                for (AdStats stats : minCandidate) {
                    // The compound assignment narrows the float sum back to int on every step.
                    weight += stats.scale * 100;
                    if (index <= weight) {
                        id = stats.type;
                        break;
                    }
                }
            }
        }

        return id;
    }

    private AdResultModel buildResult(String adToken, String layout) {
        AdResultModel adResultModel = new AdResultModel();
        adResultModel.token = adToken;
        adResultModel.posId = layout;
        return adResultModel;
    }

    private void fillContents(HashMap<Integer, T> requestList) {
        if (requestList != null) {
            for (Map.Entry<Integer, T> entry : requestList.entrySet()) {
                // Keys come from HashMap iteration, so content follows that order rather than
                // arrival order.
                contentMap.put(entry.getKey(), entry.getKey() + ByteDecoder.decode(new byte[]{-125}, 185) + AdConstants2.FAILED + ByteDecoder.decode(new byte[]{72}, 114) + errorMessage);
            }
        }
    }

    // 在全部候选中取count最小的一组，按权重随机预选广告
    private void selectLowestPriceAd() {
        // Unlike pickWeightedId, this looks at all candidates whether or not they responded, and
        // stores its pick in result.preselectedId without affecting the winner.
        AdStats selectAd;
        int temp;
        // Counts at or above this start value never match, so such candidates leave the list empty
        // and the pick at -1.
        int minCount = 10000000;
        for (Map.Entry<Integer, AdStats> entry : adCandidates.entrySet()) {
            temp = entry.getValue().count;
            if (minCount > temp) {
                minCount = temp;
            }
        }
        List<AdStats> adStatsList = new ArrayList<>();
        float totalWeight = 0;
        int selectedId = -1;
        for (Map.Entry<Integer, AdStats> entry : adCandidates.entrySet()) {
            selectAd = entry.getValue();
            if (selectAd.count == minCount) {
                totalWeight += selectAd.scale;
                adStatsList.add(selectAd);
            }
        }

        if (adStatsList.size() == 1) {
            selectedId = adStatsList.get(0).type;
        } else if (totalWeight * 100.0F >= 1) {
            int index = new Random().nextInt((int) (totalWeight * 100.0F));
            int weight = 0;
            for (AdStats stats : adStatsList) {
                weight += stats.scale * 100;
                if (index <= weight) {
                    selectedId = stats.type;
                    break;
                }
            }
        }
        result.preselectedId = selectedId;
    }

    public void setPendingCount(int pendingCount) {
        // A fresh counter rather than set(), so a reference held elsewhere to the old one no
        // longer matters.
        this.pendingCount = new AtomicInteger(pendingCount);
    }

    public void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }

    @Override
    public void onAdResponse(AdResponse response) {
        // Responses arriving after safelyRun has started are dropped without touching the counter.
        if (!accepting) return;
        // Only the primary response supplies preferred ids and config; its extraInfo and token
        // replace the current values only when non-empty, while config is taken as is.
        if (response.getId().intValue() == AdConstants.PRIMARY_ID.intValue()) {
            preferredIds = response.getPreferredIds();
            if (!TextUtils.isEmpty(response.getExtraInfo())) {
                result.extraInfo = response.getExtraInfo();
            }

            result.config = response.getConfig();

            if (!TextUtils.isEmpty(response.getToken())) {
                result.token = response.getToken();
            }
        }
        String content;
        if (response.isSuccess()) {
            content = response.getId() + StringDecoder.decode(new byte[]{}, 189) + AdConstants2.SUCCESS + ByteDecoder.decode(new byte[]{}, 202);
        } else {
            // Failure details are kept for the callback's onFailed, overwriting earlier ones.
            errorMessage = response.getMessage();
            errorCode = response.getCode();
            content = response.getId() + StringDecoder.decode(new byte[]{}, 170) + AdConstants2.FAILED + ByteDecoder.decode(new byte[]{-15}, 203) + response.getMessage();
        }

        // Codes accumulate in arrival order: the first stands alone, each later one is appended
        // after a separator.
        if (TextUtils.isEmpty(result.codes)) {
            result.codes = String.valueOf(response.getCode());
        } else {
            result.codes = result.codes + StringDecoder.decode(new byte[]{}, 154) + response.getCode();
        }
        contentMap.put(response.getId(), content);
        responses.add(response);
        // 所有请求都已返回，取消已投递的任务并立即执行
        if (pendingCount.decrementAndGet() == 0) {
            MainThreadHandler.getInstance().getHandler().removeCallbacks(this);
            // Runs on whatever thread delivered the last response.
            run();
        }
    }

    @Override
    public void safelyRun() {
        if (!accepting) return;

        // Cleared before selection so nothing added to responses or contentMap changes the outcome
        // while it is computed.
        accepting = false;
        selectLowestPriceAd();
        // 确定胜出广告
        int id = resolveWinnerId();

        StringBuilder b = new StringBuilder();
        for (Map.Entry<Integer, String> entry : contentMap.entrySet()) {
            b.append(ByteDecoder.decode(new byte[]{-28}, 200)).append(entry.getValue());
        }
        // replaceFirst treats its first argument as a regular expression and removes only the
        // first match from the joined text.
        result.content = b.toString().replaceFirst(StringDecoder.decode(new byte[]{}, 172), "");

        if (id != -1) {
            result.adId = String.valueOf(id);
            // adId is set even without a callback, so the result still records the winner.
            if (this.callback == null) return;

            // If no response carries the winning id, no callback method is called.
            for (AdResponse ad : responses) {
                if (ad.getId() == id) {
                    if (ad.isSuccess()) {
                        this.result.data = ad.getData();
                        this.callback.onSuccess(result);
                        this.callback.onWinnerSelected(id);
                    } else {
                        // A failed winner is reported as winnerId -1; onSuccess still delivers the
                        // result with codes and content, then onFailed gives the last recorded
                        // error.
                        result.winnerId = -1;
                        this.callback.onSuccess(result);
                        this.callback.onFailed(errorCode, errorMessage);
                    }
                    return;
                }
            }
        } else if (this.callback != null) {
            // With no winner the same pair of calls is made, onSuccess before onFailed.
            this.callback.onSuccess(result);
            this.callback.onFailed(errorCode, errorMessage);
        }
    }
}
