/*
 * Hooks invoked when serialization or deserialization has finished.
 */
package app.json;

/**
 * 序列化和反序列化结束时的回调。
 */
public interface SerializationCallbacks {
    void finishSerialization();

    void finishDeserialization();
}
