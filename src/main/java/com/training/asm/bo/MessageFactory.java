/*
 * Maps a status code to a new Message. getMessage always sets the id and fills in a description
 * for the four error codes.
 */
package com.training.asm.bo;

import java.io.Serializable;

public class MessageFactory implements Serializable {
	public static final int SUCCESS = 1;
	public static final int ERROR_AUTHENTICATION = 0;
	public static final String ERROR_AUTHENTICATION_MSG = "This device is not authorized for using this application";
	public static final int ERROR_AUTHORIZATION = 2;
	public static final String ERROR_AUTHORIZATION_MSG = "Invalid merchandiser code";
	public static final int ERROR_NETWORK = 3;
	public static final String ERROR_NETWORK_MSG = "Something wrong with the request, Please ensure you are using right version";
	public static final int ERROR_VERSION = 4;
	public static final String ERROR_VERSION_MSG = "A new version with updated features is now available. Press update to download";

	public static Message getMessage(int id) {
		Message message = new Message();
		message.setId(id);

		// SUCCESS and any unknown code match no case, so the returned message carries the id and
		// leaves its description as Message sets it by default.
		switch (id) {
		case ERROR_AUTHENTICATION:
			message.setDescription(ERROR_AUTHENTICATION_MSG);
			break;
		case ERROR_AUTHORIZATION:
			message.setDescription(ERROR_AUTHORIZATION_MSG);
			break;
		case ERROR_NETWORK:
			message.setDescription(ERROR_NETWORK_MSG);
			break;
			case ERROR_VERSION:
				message.setDescription(ERROR_VERSION_MSG);
				break;
		}
		return message;

	}

}
