/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plug-in (com.huawei.hms:ml-computer-card-icr-cn-plugin):
 * the capture settings, which side of the card is scanned and whether the cloud recogniser is used.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureConfig {

    private final boolean front;

    private final boolean remote;

    private MLCnIcrCaptureConfig(boolean front, boolean remote) {
        this.front = front;
        this.remote = remote;
    }

    public boolean isFront() {
        return front;
    }

    public boolean isRemote() {
        return remote;
    }

    public static class Factory {

        private boolean front = true;

        private boolean remote;

        public Factory setFront(boolean front) {
            this.front = front;
            return this;
        }

        public Factory setRemote(boolean remote) {
            this.remote = remote;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(front, remote);
        }
    }
}
