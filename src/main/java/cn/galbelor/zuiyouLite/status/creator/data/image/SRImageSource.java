package cn.galbelor.zuiyouLite.status.creator.data.image;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;

/**
 * A picture of a status board.
 */
public class SRImageSource extends SRBaseSource {
}
