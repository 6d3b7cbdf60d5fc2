/*
 * Holds one camera row's data for ListVideoAdapter: channel number, name, play address, status
 * message, stream code type and a per-playback id. The adapter reads toast to choose between
 * showing a message and playing dataSource. It writes uuid on each start and flips codeType on a
 * video click.
 */
package com.amap.flutter.amap_flutter_map_example.model;

public class ListVideoBean {

    /**
     * Stays "" until the adapter's startRealPlay assigns a random UUID string.
     */
    private String uuid = "";  //视频的唯一标识
    private String videoName; //摄像头名称
    private String codeType = "1"; //子码流0/主码流1  默认是主码流1
    private String videoPass;  //视频通道号
    private String toast = ""; //提示信息
    private String dataSource = ""; //播放地址

    /**
     * 只有通道号
     * @param videoPass
     */
    public ListVideoBean(String videoPass) {
        // videoName stays null here, while toast and dataSource stay "", so the adapter takes its
        // playback path with an empty source.
        this.videoPass = videoPass;
    }

    /**
     * 通道号和提示信息
     * @param videoPass
     * @param toast
     */
    public ListVideoBean(String videoPass, String toast) {
        this.videoPass = videoPass;
        // A non-empty toast makes the adapter show this text instead of the player.
        this.toast = toast;
    }


    public ListVideoBean(String videoPass, String videoName, String dataSource) {
        this.videoPass = videoPass;
        this.videoName = videoName;
        this.dataSource = dataSource;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getVideoPass() {
        return videoPass;
    }

    public void setVideoPass(String videoPass) {
        this.videoPass = videoPass;
    }


    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
