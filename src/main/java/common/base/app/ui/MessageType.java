package common.base.app.ui;

/**
 * How a message is shown: a plain information or a one-time tip.
 */
public enum MessageType {
    eInfo,
    eTip
}
