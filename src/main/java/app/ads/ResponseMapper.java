package app.ads;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResponseMapper {
	/**
	 * Input and result share type Resource, so mappers can be chained.
	 */
	Resource transform(Resource input, Options options);
}
