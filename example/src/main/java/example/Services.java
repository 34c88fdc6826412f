/*
 * One service bean per entity, each inheriting its behaviour from BaseService; ProductController
 * and TagController take theirs through their constructors.
 */
package example;

import org.springframework.stereotype.Service;

import spring.BaseService;

@Service
class ProductService extends BaseService<Product, Long> {
}

@Service
class CategoryService extends BaseService<Category, Long> {
}

@Service
class TagService extends BaseService<Tag, Long> {
}
