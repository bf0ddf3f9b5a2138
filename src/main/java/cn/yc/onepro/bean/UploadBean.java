package cn.yc.onepro.bean;

/**
 * @Use: 上传文件
 */
public class UploadBean {
    public String file_path;
    public String file_url;
}
