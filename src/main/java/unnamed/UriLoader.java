/*
 * A model loader for Uris with the file, android.resource or content scheme. handles checks the
 * scheme, and buildLoadData pairs a UriKey of the uri with a fetcher made by the injected
 * UriFetcherFactory. Each nested factory serves both as that fetcher factory and as the
 * ModelLoaderFactory that wraps itself in a new UriLoader; it uses a ContentResolver to fetch an
 * InputStream, a ParcelFileDescriptor or an AssetFileDescriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader {
	/**
	 * Matching is an exact, case-sensitive Set lookup, so a scheme such as "http", or a null
	 * scheme from a relative Uri, makes handles return false.
	 */
	public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));
	public final UriFetcherFactory<Data> fetcherFactory;

	/**
	 * Lets one UriLoader serve any data type, because the factory decides what kind of fetcher a
	 * uri gets.
	 */
	public interface UriFetcherFactory<Data> {
		DataFetcher<Data> buildFetcher(Uri uri);
	}

	public UriLoader(UriFetcherFactory<Data> fetcherFactory) {
		this.fetcherFactory = fetcherFactory;
	}

	@Override
	public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
		// The model must be a Uri; any other type fails the cast with ClassCastException.
		Uri uri = (Uri) model;
		// A new fetcher is built on every call, so each load gets its own.
		return new ModelLoader.LoadData(new UriKey(uri), this.fetcherFactory.buildFetcher(uri));
	}

	@Override
	public boolean handles(Object model) {
		Uri uri = (Uri) model;
		String scheme = uri.getScheme();
		return SUPPORTED_SCHEMES.contains(scheme);
	}

	public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriLoader.UriFetcherFactory<InputStream> {
		public final ContentResolver contentResolver;

		public InputStreamFactory(ContentResolver contentResolver) {
			this.contentResolver = contentResolver;
		}

		@Override
		public DataFetcher<InputStream> buildFetcher(Uri uri) {
			return new InputStreamFetcher(this.contentResolver, uri);
		}

		@Override
		public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
			// Each build returns a new loader that shares this factory and its ContentResolver.
			return new UriLoader<>(this);
		}
	}

	public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriLoader.UriFetcherFactory<ParcelFileDescriptor> {
		public final ContentResolver contentResolver;

		public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
			this.contentResolver = contentResolver;
		}

		@Override
		public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
			return new ParcelFileDescriptorFetcher(this.contentResolver, uri);
		}

		@Override
		public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
			return new UriLoader<>(this);
		}
	}

	public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriLoader.UriFetcherFactory<AssetFileDescriptor> {
		public final ContentResolver contentResolver;

		public AssetFileDescriptorFactory(ContentResolver contentResolver) {
			this.contentResolver = contentResolver;
		}

		@Override
		public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
			return new AssetFileDescriptorFetcher(this.contentResolver, uri);
		}

		@Override
		public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
			return new UriLoader<>(this);
		}
	}
}
