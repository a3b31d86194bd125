/*
 * Wraps the video feed answer, with the clips under result.video_list. Either level is null when
 * absent.
 */
package org.zf.cook.model;

import java.util.List;

public class VideoResp {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<VideoBean> video_list;

        public List<VideoBean> getVideo_list() {
            return video_list;
        }
    }
}
