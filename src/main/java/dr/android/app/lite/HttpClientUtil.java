package dr.android.app.lite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HttpClientUtil extends DefaultHttpClient{	
	protected static final String TAG = "BROWSER";
	protected static final String CHARSET = "charset";
	protected static final String CHARSET_UTF_8 = "utf-8";
	/**
	 * http 문서의 type에 따른 charset 을 추출한다.
	 * @param HttpEntity 
	 * @return String
	 */
	protected String getCharset(HttpEntity entity){
		// Falls back to UTF-8 when there is no Content-Type or no charset parameter. Only the
		// first header element is checked.
		String charset = CHARSET_UTF_8;
		
		if(entity.getContentType()!=null){
			HeaderElement[] values = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair value = values[0].getParameterByName(CHARSET);
				if(value!=null)
					charset = value.getValue();
			}	
		}
		return charset;
	}
	/**
	 * get or post 방식의 요청을 실행한다.
	 * @param HttpRequestBase
	 * @return String
	 */
	protected String doExecute(HttpRequestBase request,String url){
		// Any status other than 200 gives a fixed message instead of the body. IO failures return
		// an HTML error snippet, so callers always get a string.
		try {
			//실행 
			HttpResponse response = execute(request);
			//응답 데이터를 추출
			HttpEntity entity = response.getEntity();	
			//인코딩 타입 추출
			String charset = getCharset(entity);	
			//http 상태 정보추출
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){			
				return parsingData(entity.getContent(),charset,url);
			}else{
				return "검색결과가 없습니다.";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();			
			return "<div align=\"center\">인터넷 연결이 되지 않았거나 <br/>오류가 있습니다. 다시 실행하세요!!</center>";
		} catch (IOException e) {
			e.printStackTrace();			
			return "<div align=\"center\">인터넷 연결이 되지 않았거나 <br/>오류가 있습니다. 다시 실행하세요!!</center>";
		} finally {
			// The client holds one connection: release it, read or not, so the next request can run.
			request.releaseConnection();
		}
	}
	/**
	 * http protocal의  get 방식으로 데이터를 요청한다.
	 * @param url
	 * @return String
	 */
	public String doGet(String url){
		return doExecute(new HttpGet(url),url);		
	}
	/**
	 * http protocal의  post 방식으로 데이터를 요청한다.
	 * @param url
	 * @param param
	 * @return String
	 */
	public String doPost(String url,String[][] param){
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			for(int i=0;i<param.length;i++)
				nameValuePair.add(new BasicNameValuePair(param[i][0],param[i][1]));
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(nameValuePair));
			return doExecute(post,url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// null is returned only when form encoding fails.
		return null;
	}
	/**
	 * 문자열을 추출한다.
	 * @param InputStream
	 * @param charset
	 * @return String
	 */
	public static String parsingData(InputStream in,String charset,String url){
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		boolean isCapturing = false;
		
		try{
			br = new BufferedReader(new InputStreamReader(in,charset),8192);
		
			String line;
			while((line = br.readLine())!=null){
				Log.i(AppConstants.TAG, "input Data : " + line);
				// isCapturing stays true once set, so each later line is appended until the end marker
				// or end of stream.
				if (line.contains("<div style=\"color:white\">*</div>") || isCapturing)
				{
					sb.append(line);
					isCapturing = true;
				}
				
				// The end marker stops reading even when it comes before the start marker, and
				// then nothing is captured.
				if (line.contains("<div style=\"color:white\">+</div>"))
				{
					break;
				}
			}
		}catch(Exception e){
			sb.append("오류 : "+e.toString());
			e.printStackTrace();
		}finally{
			// Closing the stream, also after the end marker, reads the rest of the response and frees its connection.
			try{
				in.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		
		if (isCapturing)
		{
			return sb.toString();
		}
		else
		{
			return url;
		}
	}	
	
	/**
	 * Returns null for a malformed URL, which is an IOException, or for data that cannot be
	 * decoded.
	 */
	public static Bitmap getRemoteImage(String src)
	{
		Bitmap returnBitmap = null;
		BufferedInputStream bis = null;
		
		try
		{
			bis = new BufferedInputStream(new URL(src).openStream());
			
			returnBitmap = BitmapFactory.decodeStream(bis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return returnBitmap;
	}
	
	/**
	 * Closing bis also closes src, so the caller's stream cannot be reused.
	 */
	public static Bitmap getRemoteImage(InputStream src)
	{
		Bitmap returnBitmap = null;
		BufferedInputStream bis = null;
		
		try
		{			
			bis = new BufferedInputStream(src);
			
			returnBitmap = BitmapFactory.decodeStream(bis);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return returnBitmap;
	}
}
