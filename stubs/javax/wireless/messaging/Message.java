// Stand-in for the phone's SMS network (JSR 120), which no registry serves: a message to send.
package javax.wireless.messaging;

public interface Message {
}
