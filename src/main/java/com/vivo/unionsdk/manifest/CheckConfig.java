package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/**
 * <pre>
 * desc   : 自检配置：应用Manifest必须声明的与不许声明的内容
 * </pre>
 * Filled by {@link ManifestParser} from the SDK's check-config asset and read by
 * {@link ManifestChecker}. An entry the config marks as enabled is required; one it marks as
 * disabled must not be declared.
 */
public class CheckConfig {
    /** required activities, with their theme and intent filters */
    private final ArrayList<ActivityComponent> activities = new ArrayList<>();
    /** activities and aliases that must not be declared */
    private final ArrayList<ActivityComponent> forbiddenActivities = new ArrayList<>();
    /** required services */
    private final ArrayList<ComponentInfo> requiredComponents = new ArrayList<>();
    /** providers and other components that must not be declared */
    private final ArrayList<ComponentInfo> forbiddenComponents = new ArrayList<>();
    /** receivers that must not be declared */
    private final ArrayList<ActivityComponent> forbiddenReceivers = new ArrayList<>();
    private final ArrayList<MetaDataInfo> metaDataList = new ArrayList<>();
    /** permissions that must not be requested */
    private final ArrayList<String> forbiddenPermissions = new ArrayList<>();
    /** resource names (of three resource types) the app must not define; no config entry fills them */
    private final ArrayList<String> firstResourceNames = new ArrayList<>();
    private final ArrayList<String> secondResourceNames = new ArrayList<>();
    private final ArrayList<String> thirdResourceNames = new ArrayList<>();

    /**
     * An enabled activity entry is a required activity; any other component entry is one
     * that must not be declared.
     */
    public void addComponent(ComponentInfo component) {
        if (component instanceof ActivityComponent) {
            activities.add((ActivityComponent) component);
        } else {
            forbiddenComponents.add(component);
        }
    }

    /** an activity entry the config marks as disabled */
    public void addActivity(ActivityComponent activity) {
        forbiddenActivities.add(activity);
    }

    /** an activity-alias entry the config marks as disabled */
    public void addDisabledActivity(ActivityComponent activity) {
        forbiddenActivities.add(activity);
    }

    public void addService(ComponentInfo service) {
        requiredComponents.add(service);
    }

    public void addMetaData(MetaDataInfo metaData) {
        metaDataList.add(metaData);
    }

    public void addPermission(String permission) {
        forbiddenPermissions.add(permission);
    }

    public void addProvider(String provider) {
        forbiddenComponents.add(new ComponentInfo(provider));
    }

    public void addReceiver(String receiver) {
        forbiddenReceivers.add(new ActivityComponent(receiver));
    }

    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public ArrayList<ActivityComponent> getForbiddenActivities() {
        return forbiddenActivities;
    }

    public ArrayList<ComponentInfo> getRequiredComponents() {
        return requiredComponents;
    }

    public ArrayList<ComponentInfo> getForbiddenComponents() {
        return forbiddenComponents;
    }

    public ArrayList<ActivityComponent> getForbiddenReceivers() {
        return forbiddenReceivers;
    }

    public ArrayList<MetaDataInfo> getMetaDataList() {
        return metaDataList;
    }

    public ArrayList<String> getFirstResourceNames() {
        return firstResourceNames;
    }

    public ArrayList<String> getSecondResourceNames() {
        return secondResourceNames;
    }

    public ArrayList<String> getThirdResourceNames() {
        return thirdResourceNames;
    }
}
