package name.mivitec.android.arduinodroid.libraries.filter;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;

public class TopicFilter implements LibraryFilter {

	private String topic;

	public TopicFilter(String topic) {
		this.topic = topic;
	}

	@Override
	public boolean accept(LibraryInfo library) {
		return topic.equals(library.getCategory());
	}
}
