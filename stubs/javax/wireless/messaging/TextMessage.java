// Stand-in for the phone's SMS network (JSR 120), which no registry serves: a text message.
package javax.wireless.messaging;

public interface TextMessage extends Message {

	public void setPayloadText(String text);
}
