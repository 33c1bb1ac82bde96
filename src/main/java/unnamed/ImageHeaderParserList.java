package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/** Holds a list of {@link ImageHeaderParser}s. */
public final class ImageHeaderParserList {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();

}
