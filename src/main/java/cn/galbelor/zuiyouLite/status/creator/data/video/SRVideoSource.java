package cn.galbelor.zuiyouLite.status.creator.data.video;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;

/**
 * A video of a status board; range is the part of the file that plays.
 */
public class SRVideoSource extends SRBaseSource {
}
